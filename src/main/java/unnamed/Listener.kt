package unnamed

interface Listener {
    /**
     * Gives the item reference with its list position.
     */
    fun onItemAdded(ref: String, position: Int)
    fun onItemRemoved(ref: String, position: Int)
}
