/*
 * Contract for reporting progress and holding a settable state and a position.
 */
package unnamed

interface ProgressListener2 {
    fun onProgress(status: Int)
    fun getState(): kn2<*>
    fun getPosition(): Int
    fun setState(state: kn2<*>)
}
