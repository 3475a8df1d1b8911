/*
 * Adapts a CursorReader into a Transform: apply casts its input to an Android Cursor and passes
 * it, together with the reader, to CursorReader.read.
 */
package unnamed;

import android.database.Cursor;

public final class CursorFunction implements Transform {

    public final CursorReader reader;

    public CursorFunction(CursorReader reader) {
        this.reader = reader;
    }

    public static Transform create(CursorReader reader) {
        return new CursorFunction(reader);
    }

    @Override
    public Object apply(Object input) {
        return CursorReader.read(reader, (Cursor)input);
    }
}
