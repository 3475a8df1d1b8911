package unnamed

/**
 * Open subclass point over BaseAdapter that adds no members.
 */
open class BaseViewModelAdapter : BaseAdapter()
