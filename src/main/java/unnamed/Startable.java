/*
 * Declares a single no-argument start method for objects that can be started.
 */
package unnamed;

public interface Startable {

    void start();
}
