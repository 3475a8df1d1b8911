package unnamed

/**
 * A function type that reports its number of parameters.
 */
public interface ArityFunction<out R> : Function<R> {
    /**
     * Number of parameters the function takes.
     */
    public val arity: Int
}
