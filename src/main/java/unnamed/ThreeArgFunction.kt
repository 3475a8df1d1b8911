package unnamed

/**
 * A [Function] of three arguments.
 */
public interface ThreeArgFunction<P1, P2, P3, R : Any?> : Function<R>
