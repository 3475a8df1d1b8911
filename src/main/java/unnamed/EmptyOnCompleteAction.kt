/*
 * Singleton no-argument callback that does nothing when invoked; Observables uses it as the
 * default completion handler.
 */
package unnamed

object EmptyOnCompleteAction : () -> Unit {
   private fun doNothing() {
        // Do nothing
    }
    override fun invoke() = doNothing()
}
