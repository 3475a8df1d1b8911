package unnamed

/**
 * The screens' name for one stored [Reflexion].
 */
typealias Reflex = Reflexion

/** The text the user wrote. */
fun Reflex.text(): String = reflexion

/** The reading saved with the reflexion. */
fun Reflex.passage(): String = phrase
