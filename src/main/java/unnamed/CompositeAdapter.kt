/*
 * Routes RecyclerView calls by view type to delegates kept in delegateAdapters, and turns delegate
 * LiveData into its own error and loading streams. The init block registers four delegates into
 * the map it was given. It then replaces the items passed in with a list holding one ButtonItem.
 * Emissions from the error delegate reset the list to a single ButtonItem before the throwable is
 * published, while SubscribeAdapter results are forwarded unchanged as loading events.
 */
package unnamed

import android.graphics.Color
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that composites multiple view types using adapter delegates.
 * Manages different list item types (buttons, search queries, errors) through a delegation pattern.
 * Handles loading and error state updates via LiveData for reactive UI updates.
 * Supports dynamic item list management with insertion, removal, and type-specific rendering.
 */
class CompositeAdapter(
    lifecycleOwner: LifecycleOwner,
    var items: ArrayList<ListItem>,
    var delegateAdapters: DelegateMap<AdapterDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Written only by showError, which runs whenever the error delegate's LiveData emits.
     */
    private val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = mutableError

    /**
     * Written only by postLoading with each value SubscribeAdapter.result emits.
     */
    private val mutableLoading = MutableLiveData<SingleEvent<Boolean>>()
    val loading: LiveData<SingleEvent<Boolean>> = mutableLoading

    init {
        val buttonAdapterDelegate = TitlePrayerDelegate()
        val searchQueryAdapterDelegate = SearchQueryDelegate()
        val errorAdapterDelegate = ErrorDelegate()
        val standardAdapter = SubscribeAdapter()

        // Both observers are bound to lifecycleOwner, so LiveData removes them once that owner is
        // destroyed.
        errorAdapterDelegate.errorsLiveData.observe(lifecycleOwner, { this.showError(it) })
        standardAdapter.result.observe(lifecycleOwner) { this.postLoading(it) }

        // These keys must equal the viewType each ListItem reports, because onCreateViewHolder and
        // onBindViewHolder look up delegates by that value.
        delegateAdapters.put(ButtonItem.VIEW_TYPE, buttonAdapterDelegate)
        delegateAdapters.put(SearchQueryItem.VIEW_TYPE, searchQueryAdapterDelegate)
        delegateAdapters.put(ErrorItem.VIEW_TYPE, errorAdapterDelegate)
        delegateAdapters.put(ViewTypeItem.defaultViewType, standardAdapter)

        // Whatever list the constructor received is dropped here in favour of a fresh list.
        items = arrayListOf(
            ButtonItem()
        )
    }

    /**
     * The list is reset and redrawn before the throwable is published to error observers.
     */
    private fun showError(throwable: Throwable) {
        items.clear()
        items.add(ButtonItem())

        notifyDataSetChanged()
        mutableError.value = throwable
    }

    private fun postLoading(it: SingleEvent<Boolean>) {
        mutableLoading.value = it
    }

    @JvmName("replaceItems") // the var items already has setItems
    fun setItems(items: ArrayList<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Replaces every row with one ErrorItem drawn with black; showErrorLight does the same with
     * white.
     */
    fun showErrorDark(throwable: Throwable) {
        items.clear()
        items.add(ErrorItem(throwable, Color.BLACK))
        notifyDataSetChanged()
    }

    fun showErrorLight(throwable: Throwable) {
        items.clear()
        items.add(ErrorItem(throwable, Color.WHITE))
        notifyDataSetChanged()
    }

    /**
     * Drops a leading ButtonItem, announces the remaining rows as removed, then inserts the new
     * items from 0. contains relies on ListItem equality, and removeAt(0) expects that button at
     * index 0. For example, [ButtonItem] plus 3 new items gives remove 0, a range removal of count
     * 0, then insertion of 0..2.
     */
    fun updateItems(items: ArrayList<ListItem>) {
        if (this.items.contains(ButtonItem())) {
            this.items.removeAt(0)
            notifyItemRemoved(0)
        }

        // Rows still shown are announced as removed before the new ones are inserted from 0.
        val removedCount = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, removedCount)
        this.items.addAll(items)

        notifyItemRangeInserted(0, this.items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws NullPointerException when no delegate is registered for this item's view
        // type.
        delegateAdapters.get(getItemViewType(position))!!
            .bindViewHolder(position, holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapters.get(viewType)!!.createViewHolder(parent)
    }

    /**
     * Only calls through to the base implementation.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }
}
