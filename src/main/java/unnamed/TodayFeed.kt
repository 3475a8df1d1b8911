package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.widgets.SanctusTextView
import com.teltenix.novena.entity.Novena
import java.util.Calendar

/**
 * The rows and names of the Today feed (LiturgyFragment, DailyContentViewModel and their delegates).
 */

/** The "Today" row: home card, verse, saint, rosary and prayer of the day, side by side. */
class TodayHorizontalList(val title: String, val items: ArrayList<ListItem>) : ListItem {
    override val viewType: Int get() = VIEW_TYPE

    companion object {
        /**
         * The row's layout id doubles as its view type.
         */
        val VIEW_TYPE = R.layout.item_row_horizontal
    }
}

/** The suggestions row: a prayer, a novena and a plan matched to the day's liturgy. */
class SuggestionsItem(val title: String, list: List<ListItem>) : ListItem {
    /**
     * The list is copied into a new ArrayList, so later changes to the passed list do not show
     * here.
     */
    val items = ArrayList(list)

    override val viewType: Int get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.item_suggestions
    }
}

/** What the suggestions source found for the day. */
sealed class Challenge {
    /**
     * Only Show carries items. Hide and Empty are objects without data.
     */
    data class Show(val items: List<ListItem>) : Challenge()
    object Hide : Challenge()
    object Empty : Challenge()
}

// Delegate keys of the feed rows (the view types).
val DailyItem.Companion.itemViewType: Int get() = viewTypeConstant
val TodayHorizontalList.Companion.itemViewType: Int get() = VIEW_TYPE
val SuggestionsItem.Companion.itemViewType: Int get() = VIEW_TYPE
val TitlePrayerItem.Companion.itemViewType: Int get() = layoutId()
val SectionItem.Companion.itemViewType: Int get() = VIEW_TYPE
val Saint.Companion.viewTypeValue: Int get() = defaultViewType
val HomeCardItem.Companion.viewTypeValue: Int get() = viewType
val Prayer.Companion.VIEW_TYPE_ID: Int get() = viewTypeId
val Novena.Companion.VIEW_TYPE_ID: Int get() = type
/**
 * Same value as VIEW_TYPE_ID above.
 */
val Novena.Companion.TYPE: Int get() = type

// Fields under the names the feed reads them.
val DailyItem.homeCard: HomeCardItem? get() = prayer
val HomeCardItem.text: String get() = description
val SectionItem.items: ArrayList<ListItem> get() = list
// The saint card opens the saint's page (its bio): a saint without one is not clickable.
val Saint.url: String get() = bio
val NovenaAdapterDelegate.plans: LiveData<SingleEvent<Novena>> get() = novenaEvents
val SubPlanProgressAdapter.plans get() = subPlans
val TercoListAdapter.liveData get() = tercoSelected
val PrayerListAdapter.liveData get() = prayerSelected
/**
 * Same LiveData as liveData above; both read prayerSelected.
 */
val PrayerListAdapter.liveItems get() = prayerSelected
val PlanListAdapter.liveItems get() = items()

/**
 * Whitespace-only strings count as having no text.
 */
fun String.hasText() = isNotBlank()

/**
 * Another name for publish.
 */
fun <T> EventLiveData<T>.emit(value: T) = publish(value)

// Resource ids of the feed rows.
val Layouts.fragment_liturgy get() = R.layout.fragment_liturgy
val Layouts.item_suggestions get() = R.layout.item_suggestions
val Layouts.item_section get() = R.layout.section_suggestions_cards
val Layouts.phraseDayItem get() = R.layout.item_phrase_day
val Layouts.item_home_card get() = R.layout.item_home_card
val Layouts.itemPlan get() = R.layout.item_plan
val Layouts.novenaItem get() = R.layout.item_novena
val Layouts.subPlan get() = R.layout.item_sub_plan_card
val ViewIds.recyclerView get() = R.id.recyclerView
val ViewIds.txtTitle get() = R.id.txtTitle
val ViewIds.imgPlan get() = R.id.imgPlan
/**
 * Same id as txtTitle: the sub-plan card reuses the title view id.
 */
val ViewIds.subPlanTitle get() = R.id.txtTitle
val ViewIds.progressBar get() = R.id.progressBar
val Ids.img get() = R.id.img
val Ids.title get() = R.id.title
val Ids.subtitle get() = R.id.subtitle
val Ids.bgPlan get() = R.id.bgPlan
val Ids.imgPlan get() = R.id.imgPlan
val Ids.txtPlanName get() = R.id.txtPlanName
val Drawables.placeholder get() = R.drawable.placeholder
val Strings.share_invite_friend get() = R.string.share_invite_friend
val Strings.share_invite_title get() = R.string.share_invite_title

object Layouts2 {
    val saintItem = R.layout.item_saint
}

object Ids2 {
    val saintName = R.id.saintName
    val saintDescription = R.id.saintDescription
}

/** Marks each place the word occurs in the text (case-insensitive) in bold. */
object Highlighter {
    fun highlight(text: String, word: String): CharSequence {
        val spannable = SpannableString(text)
        // An empty word would match at every index without advancing, so the plain text is
        // returned.
        if (word.isEmpty()) return spannable
        var start = text.lowercase().indexOf(word)
        while (start >= 0) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a match is not bold.
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so matches never overlap. For example, "aa" in
            // "aaa" bolds only the first two letters.
            start = text.lowercase().indexOf(word, start + word.length)
        }
        return spannable
    }
}

/** The day's liturgy card: date and colour of the day; a tap opens the reader. */
class LiturgyAdapter : AdapterDelegate {

    private val mutableClicks = MutableLiveData<DailyItem>()
    val clicks: LiveData<DailyItem> = mutableClicks

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_daily, parent, false)
        ) {}

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        val liturgy = item as DailyItem
        holder.itemView.findViewById<SanctusTextView>(R.id.liturgyDate).text = ShareUtils.formatDayAndMonth(liturgy.dateTime)
        // The colour string must parse; otherwise parseColor throws IllegalArgumentException.
        holder.itemView.setBackgroundColor(Color.parseColor(liturgy.color))
        // clicks is plain LiveData, so a new observer receives the last tapped item again.
        holder.itemView.setOnClickListener { mutableClicks.value = liturgy }
    }
}

/**
 * The prayer of the day: one of the stored prayers, picked by the day of the year (the same all day).
 */
class PrayerOfTheDay(private val prayerRepository: PrayersStore) : PrayerAction {

    /**
     * The index is the day of the year modulo the count. For example, day 45 with 10 prayers picks
     * index 5. The empty check avoids division by zero.
     */
    override fun observeEvents(): Observable2<PrayerAction.Event> =
        prayerRepository.fetchPrayers().map { prayers ->
            if (prayers.isEmpty()) PrayerAction.Event.Dismiss
            else PrayerAction.Event.ShowPrayer(prayers[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % prayers.size])
        }
}
