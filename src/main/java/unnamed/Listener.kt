package unnamed

interface Listener {
    /**
     * Gives the plan or sub-plan name with the index of the day the reminder is for.
     */
    fun onItemAdded(name: String, day: Int)
    fun onItemRemoved(name: String, day: Int)
}
