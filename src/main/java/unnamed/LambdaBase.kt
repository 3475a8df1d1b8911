package unnamed

import java.io.Serializable

/**
 * Base class for lambdas with a fixed arity.
 */
abstract class LambdaBase<R>(override val arity: Int) : ArityFunction<R>, Serializable {

    /**
     * Text is produced by Reflection rather than the default Object toString.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
