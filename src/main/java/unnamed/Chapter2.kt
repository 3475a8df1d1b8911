package unnamed

/**
 * The list is not copied, so changes by callers show here.
 */
class Chapter2(val texts: ArrayList<String>)
