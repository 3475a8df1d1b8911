/*
 * Declares a single no-argument, no-result dispose method for implementers.
 */
package unnamed;

public interface Disposable {

    public void dispose();
}
