/*
 * Unchecked exception offering only a no-argument and a nullable-message constructor.
 */
package unnamed

public class AppRuntimeException : RuntimeException {

    public constructor() : super() {
    }

    public constructor(message: String?) : super(message) {
    }
}
