package unnamed

/**
 * Supplies a stream of Challenge values through provide.
 */
interface ResultProvider2 {

    fun provide(): Observable2<Challenge>
}
