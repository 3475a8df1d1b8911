/*
 * Stateless singleton Transform that casts its input to an Android Cursor and returns what
 * CursorSupport.read gives for it.
 */
package unnamed;

import android.database.Cursor;

public final class CursorMapper implements Transform {

    public static final CursorMapper INSTANCE = new CursorMapper();

    public static Transform getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return CursorSupport.read((Cursor) input);
    }
}
