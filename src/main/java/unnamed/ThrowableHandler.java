/*
 * Abstract contract for printing a throwable, attaching a suppressed throwable to another one, and
 * reacting to a throwable, plus one shared empty array.
 */
package unnamed;

import java.io.PrintWriter;

public abstract class ThrowableHandler {

    public static final Throwable[] EMPTY_THROWABLES = { };

    public abstract void printThrowable(Throwable cause, PrintWriter printWriter);

    public abstract void addSuppressed(Throwable suppressed, Throwable newSuppressed);

    public abstract void onThrowable(Throwable cause);
}
