package unnamed

/**
 * One start-step phrase line with its reference.
 */
class Phrase(var text: String, var ref: String)
