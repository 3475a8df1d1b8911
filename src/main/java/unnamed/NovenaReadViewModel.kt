package unnamed

/**
 * The novena reading page keeps no state of its own; the flow's NovenaViewModel3 gets its scroll
 * events.
 */
class NovenaReadViewModel : BaseViewModel()
