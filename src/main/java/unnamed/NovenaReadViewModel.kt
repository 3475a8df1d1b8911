package unnamed

/**
 * The novena reading page keeps no state of its own; the flow's NovenaFlowViewModel gets its scroll
 * events.
 */
class NovenaReadViewModel : BaseViewModel()
