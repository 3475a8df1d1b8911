/*
 * Accepts an integer only if ResponseStatus's value map has an entry for that number; the shared
 * INSTANCE is the handle to use.
 */
package unnamed;

public final class ResponseCodeValidator implements EnumNumberVerifier {
    public static final EnumNumberVerifier INSTANCE = new ResponseCodeValidator();

    @Override
    public final boolean isInRange(int i) {
        return ResponseStatus.VALUE_MAP.findValueByNumber(i) != null;
    }
}
