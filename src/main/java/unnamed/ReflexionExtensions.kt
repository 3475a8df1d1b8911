package unnamed

/** The text the user wrote. */
fun Reflexion.text(): String = reflexion

/** The reading saved with the reflexion. */
fun Reflexion.passage(): String = phrase
