package unnamed

/**
 * Gets per-item change events and, through ResultConsumer, whole-list results.
 */
interface ItemListCallback : ResultConsumer<List<Item>> {
    /**
     * @param items the updated list of items
     */
    fun onItemsChanged(items: List<Item>, item: Item, action: ItemAction)
}
