package unnamed

/**
 * The reflexion DAO's name for its row: one stored [Reflexion].
 */
typealias Song = Reflexion
