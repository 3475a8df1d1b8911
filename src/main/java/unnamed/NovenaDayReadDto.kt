package unnamed

/**
 * One text of a stored novena day: its title and the text itself.
 */
class NovenaDayReadDto(var title: String, var read: String)
