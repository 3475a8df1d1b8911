/*
 * Job node that passes each completion cause, null included, unchanged to the given handler.
 */
package unnamed

private class InvokeOnCompletion(
    job: Job, private val handler: CompletionHandler
) : JobNode<Job>(job) {
    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    override fun toString(): String = "InvokeOnCompletion[${getClassSimpleName(this)}@${getHexAddress(this)}]"
}
