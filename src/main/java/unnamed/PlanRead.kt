package unnamed

/**
 * Holds a title and a body text.
 */
data class PlanRead(val title: String, val body: String)
