/*
 * Abstract base that joins ContinuationImpl and ArityFunction and exposes the arity passed in.
 * toString switches its format depending on whether a completion is present.
 */
package unnamed

internal abstract class LambdaImpl(
    public override val arity: Int,
    completion: ContextCallback<Any?>?
) : ContinuationImpl(completion), ArityFunction<Any?> {
    override fun toString(): String {
        return if (getCompletion() == null) {
            Reflection.renderLambdaToString(this) // this is lambda
        } else {
            super.toString() // this is continuation
        }
    }
}
