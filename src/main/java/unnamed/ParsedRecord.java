/*
 * Record of four strings and a long stored under integer keys 0 to 4. parse fills the fields from
 * the map RecordBase.parseFields builds from the content, and toMap writes them back under the
 * same keys. Strings default to "E" and the long to -1, both at construction and for any key parse
 * finds missing.
 */
package unnamed;

import java.util.HashMap;

public final class ParsedRecord extends RecordBase<Integer, Object> {
    public String primary;
    public long timeout;
    public String secondary;
    public String tertiary;
    public String quaternary;

    public ParsedRecord() {
        this.primary = "E";
        this.timeout = -1L;
        this.secondary = "E";
        this.tertiary = "E";
        this.quaternary = "E";
    }

    public ParsedRecord(String content) {
        this();
        this.parse(content);
    }

    @Override
    public final void parse(String content) {
        HashMap values = RecordBase.parseFields(content);
        // When parseFields returns null, every field keeps its current value, so the string
        // constructor leaves the defaults in place.
        if(values != null) {
            Long delay = null;
            // get(0) autoboxes to Integer 0, matching the Integer keys; a value that is not a
            // String here would throw ClassCastException.
            primary = (String)(values.get(0) == null ? "E" : values.get(0));
            // Key 1 must hold a Long; an absent key yields -1, so timeout is -1 both for an unset
            // record and for content that lacks it.
            if((delay = (Long)values.get(1)) == null) {
                delay = -1L;
            }

            timeout = (long)(delay);
            secondary = (String)(values.get(2) == null ? "E" : values.get(2));
            tertiary = (String)(values.get(3) == null ? "E" : values.get(3));
            quaternary = (String)(values.get(4) == null ? "E" : values.get(4));
        }

    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        // Keys match parse: 0 primary, 1 timeout, 2 secondary, 3 tertiary, 4 quaternary.
        HashMap<Integer, Object> field = new HashMap<>();
        field.put(Integer.valueOf(0), primary);
        field.put(Integer.valueOf(4), quaternary);
        field.put(Integer.valueOf(3), tertiary);
        field.put(Integer.valueOf(2), secondary);
        // timeout is autoboxed to Long, the type parse casts key 1 to.
        field.put(Integer.valueOf(1), timeout);
        return field;
    }
}
