/*
 * Callbacks that a progress flow reports to: level-ups, reflections, messages, failure, success,
 * hiding and completion.
 */
package unnamed

interface ProgressListener {
    fun onAction(action: GameEvent.LevelUp)
    fun onEvent(reflex: Reflexion)
    fun onMessage(msg: String)
    fun onFailure(throwable: Throwable)
    fun onSuccess()
    fun hideProgress()
    fun onComplete()
}
