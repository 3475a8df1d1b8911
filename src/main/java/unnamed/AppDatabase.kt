/*
 * Abstract closeable Dispatcher whose companion key recovers it from any Dispatcher by safe cast.
 */
package unnamed

import java.io.Closeable

abstract class AppDatabase : Dispatcher(), Closeable {

    companion object Key : AbstractElementKey<Dispatcher, AppDatabase>(
        Dispatcher,
        {
            it as? AppDatabase
        }
    )

}
