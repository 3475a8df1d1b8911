/*
 * Abstract adapter base whose subclasses must report an enabled flag and a count.
 */
package unnamed;

public abstract class ExtendedAdapter extends AdapterSupport.Base {

    @Deprecated
    public static final Options.Option<Integer> defaultKey = AdapterSupport.Base.NO_KEY;

    public abstract boolean isEnabled();

    public abstract int getCount();
}
