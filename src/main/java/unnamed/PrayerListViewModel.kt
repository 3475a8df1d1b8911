/*
 * Loads list items once and then serves filtered and searched views of them to the UI as
 * single-use LiveData events. loadPrayersIfNeeded checks connectivity and either builds an error
 * placeholder or fetches remote results, which buildListFromResult splits into terco, prayer and
 * novena buckets plus the combined allPrayers list and the tag chips. visiblePrayers is the shared
 * working list: search rebuilds it from allPrayers minus deactivated tags, and toggleTag adds or
 * removes one bucket before sorting and publishing it. Load results are set on the given
 * scheduler, and errors go to the crash logger and errorLiveData.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.drasavel.R
import java.util.Locale

class PrayerListViewModel(
    private val prayersUseCase: ViewModelSource,
    private val checkConnectionUseCase: Subscribable,
    private val adsUseCase: ResultProvider,
    private val context: Context,
    private val scheduler: Scheduler,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    /**
     * The prayer list event carries the first full load, while the list-to-show event carries
     * every later filtered or searched list.
     */
    private val mutablePrayerList = MutableLiveData<SingleEvent<ArrayList<ListItem>>>()
    private val mutableListToShow = MutableLiveData<SingleEvent<ArrayList<ListItem>>>()
    private val mutableTags = MutableLiveData<SingleEvent<ArrayList<FilterItem>>>()
    private val tags: LiveData<SingleEvent<ArrayList<FilterItem>>> = mutableTags

    /**
     * The chips' isActived flags decide which buckets refreshVisibleFromAll and toggleTag keep in
     * visiblePrayers.
     */
    private val tagItems = ArrayList<FilterItem>()
    private var query = ""
    /**
     * A non-empty allPrayers is what marks the load as done in loadPrayersIfNeeded.
     */
    private var allPrayers = ArrayList<ListItem>()
    private val visiblePrayers = ArrayList<ListItem>()
    private val tercoItems = ArrayList<ListItem>()
    private val listPrayerItems = ArrayList<ListItem>()
    private val novenaItems = ArrayList<ListItem>()

    val tagsLiveData get() = tags
    val prayersLiveData: LiveData<SingleEvent<ArrayList<ListItem>>> = mutablePrayerList
    val filteredLiveData: LiveData<SingleEvent<ArrayList<ListItem>>> = mutableListToShow
    private val state = MutableLiveData<SingleEvent<Throwable>>()
    val errorLiveData: LiveData<SingleEvent<Throwable>> = state

    /**
     * Once a load has filled allPrayers, later calls republish the cached tags and visible list
     * without a connection check.
     */
    fun loadPrayersIfNeeded() {
        if (allPrayers.isNotEmpty()) {
            publishPrayers()
            return
        }
        // Each connectivity result starts a new subscription, which is added to disposables.
        checkConnectionUseCase.observe { result ->
            (when(result){
                    is ResultState.Failure -> buildErrorPlaceholder()
                    // Failure (no connection) maps to a single error row (plus an ad if loaded), while
                    // Success triggers the remote load.
                    ResultState.Success -> loadPrayersRemote()
                }).observeOn(scheduler).subscribeBy(
                    onSuccess = {
                        mutablePrayerList.value = SingleEvent(it)
                    },
                    onError = { error ->
                        crashLogs.log(error)
                        state.value = SingleEvent(error)
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Only the first emission is used; if the stream completes empty, firstOrError emits a
     * NoSuchElementException, which reaches onError.
     */
    private fun loadPrayersRemote(): Single<ArrayList<ListItem>> {
        // The list and its tags are built on the main thread, where their LiveData are set.
        return prayersUseCase.observeItems().firstOrError().observeOn(scheduler).map { prayers ->
            buildListFromResult(prayers)
        }
    }

    private fun publishPrayers() {
        mutableTags.value = SingleEvent(tagItems)
        postVisible(visiblePrayers)
    }

    /**
     * The ErrorItem carries a blank Throwable; with an ad loaded the list becomes error then ad,
     * because fewer than three items puts the ad at the end.
     */
    private fun buildErrorPlaceholder(): Single<ArrayList<ListItem>> {
        val items = arrayListOf<ListItem>(
            ErrorItem(Throwable())
        )
        insertAdIfNeeded(items)
        return Single.just(items)
    }

    /**
     * Buckets and visiblePrayers are appended to, not cleared, so each successful result adds to
     * what they already hold.
     */
    private fun buildListFromResult(result: SearchResultState): ArrayList<ListItem> {
        val listToShow = ArrayList<ListItem>()
        when (result) {
            is SearchResultState.Success -> {
                listToShow.addAll(result.getTercos())
                listToShow.addAll(result.getPrayers())
                listToShow.addAll(result.getNovenas())

                tercoItems.addAll(result.getTercos())
                listPrayerItems.addAll(result.getPrayers())
                novenaItems.addAll(result.getNovenas())

                // allPrayers is the same object as listToShow, so the sort and ad insertion below
                // also apply to it, while visiblePrayers was copied before them and stays unsorted
                // and ad-free.
                allPrayers = listToShow
                visiblePrayers.addAll(allPrayers)
                // Items that are not NamedGroup get a null key, and sortBy places nulls first.
                listToShow.sortBy { (it as? NamedGroup)?.name }
                insertAdIfNeeded(listToShow)
                initTags()
            }
            else -> {
                listToShow.add(ViewTypeItem())
                listToShow.add(ErrorItem(Throwable()))
            }
        }
        return listToShow
    }

    /**
     * With at least three items the ad goes to index 2, so 5 items become 6 with the ad third;
     * with 2 or fewer it is appended.
     */
    private fun insertAdIfNeeded(items: ArrayList<ListItem>) {
        if (adsUseCase.get() == AdsResult.Loaded) {
            if (items.size > 2) {
                items.add(2, ViewTypeItem())
            } else {
                items.add(ViewTypeItem())
            }
        }
    }

    private fun initTags() {
        tagItems.clear()

        val novena = FilterItem(
            tag = context.getString(R.string.novena_tag),
            background = TagStyles.novenaBackground,
            backgroundDisable = TagStyles.novenaBackgroundDeactive,
            type = FilterType.Novena
        )
        val terco = FilterItem(
            tag = context.getString(R.string.terco_tag),
            background = TagStyles.tercoBackground,
            backgroundDisable = TagStyles.tercoBackgroundDeactive,
            type = FilterType.Terco
        )
        val prayer = FilterItem(
            tag = context.getString(R.string.prayer_tag),
            background = TagStyles.prayerBackground,
            backgroundDisable = TagStyles.prayerBackgroundDeactive,
            type = FilterType.Prayer
        )

        // The order added here fixes the chip order sent to the UI.
        tagItems.addAll(arrayListOf(prayer, novena, terco))
        mutableTags.value = SingleEvent(tagItems)
    }

    /**
     * The chip is matched by tag text; if none matches, indexOfFirst gives -1 and the index access
     * throws.
     */
    fun toggleTag(filterItem: FilterItem) {
        val position = tagItems.indexOfFirst { filterItem.tag == it.tag }
        tagItems[position].isActived = filterItem.isActived

        applyTagFilter(filterItem)
        sortVisible()
        postVisible(visiblePrayers)
    }

    /**
     * Activating re-adds that type's bucket, narrowed by the current query; deactivating drops
     * every visible group holding an item of that type.
     */
    private fun applyTagFilter(filterItem: FilterItem) {
        when {
            filterItem.isActived -> {
                when (filterItem.type) {
                    FilterType.Prayer -> {
                        filterByQuery(listPrayerItems)
                    }
                    FilterType.Novena -> {
                        filterByQuery(novenaItems)
                    }
                    FilterType.Terco -> {
                        filterByQuery(tercoItems)
                    }
                }
            }
            else -> {
                when (filterItem.type) {
                    FilterType.Prayer -> {
                        filterByTagType(FilterType.Prayer)
                    }
                    FilterType.Novena -> {
                        filterByTagType(FilterType.Novena)
                    }
                    FilterType.Terco -> {
                        filterByTagType(FilterType.Terco)
                    }
                }
            }
        }
    }

    /**
     * visiblePrayers is first rebuilt from allPrayers with deactivated tags removed, and then
     * narrowed by name.
     */
    fun search(query: String) {
        this.query = query
        refreshVisibleFromAll()
        if (query.isEmpty()) {
            postVisible(visiblePrayers)
            return
        }

        val itemsQuery = ArrayList<ListItem>()
        // Name and query are both lowercased; items without a name always pass.
        val queryPrayers =
            visiblePrayers.filter { (it as? NamedGroup)?.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) ?: true }
        visiblePrayers.clear()
        visiblePrayers.addAll(queryPrayers)
        // When nothing matches, the UI gets one SearchQueryItem row carrying the query, while
        // visiblePrayers stays empty.
        if (visiblePrayers.isEmpty()) {
            itemsQuery.add(SearchQueryItem(query))
        } else {
            itemsQuery.addAll(queryPrayers)
        }

        postVisible(itemsQuery)
    }

    /**
     * A group is removed when at least one of its items has the type; non-NamedGroup entries and
     * groups with null items are kept.
     */
    private fun filterByTagType(type: FilterType) {
        visiblePrayers.removeAll { item ->
            val items = (item as? NamedGroup)?.items
            items?.count { it.type == type }?.let {
                it >= 1
            } ?: false
        }
    }

    /**
     * An empty query adds the whole bucket; otherwise the same lowercase name match as search
     * applies, and unnamed items always pass.
     */
    private fun filterByQuery(queryPrayers: ArrayList<ListItem>) {
        when {
            query.isEmpty() -> {
                visiblePrayers.addAll(queryPrayers)
            }
            else -> {
                val filteredPrayers =
                    queryPrayers.filter { (it as? NamedGroup)?.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) ?: true }
                visiblePrayers.addAll(filteredPrayers)
            }
        }
    }

    private fun postVisible(list: ArrayList<ListItem>) {
        mutableListToShow.value = SingleEvent(list)
    }

    /**
     * Only inactive chips are applied, so each one removes its groups, and active chips leave the
     * full list as it is.
     */
    private fun refreshVisibleFromAll() {
        visiblePrayers.clear()
        visiblePrayers.addAll(allPrayers)
        tagItems.forEach { item ->
            if (!item.isActived) {
                applyTagFilter(item)
            }
        }
    }

    /**
     * Sorts by name with unnamed entries first; lists of zero or one item are left untouched.
     */
    private fun sortVisible() {
        if (visiblePrayers.size > 1) {
            visiblePrayers.sortBy { (it as? NamedGroup)?.name }
        }
    }
}
