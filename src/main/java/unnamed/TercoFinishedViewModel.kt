/*
 * Builds one completion message when created and exposes it as a single-use event. A single index
 * picks matching entries from the feedback message and title arrays, so description and note stay
 * paired, and the two colors come from resources.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.R

class TercoFinishedViewModel(context: Context) : BaseViewModel() {
    private val mutableFinished = MutableLiveData<SingleEvent<FeedbackData>>()

    val finished: LiveData<SingleEvent<FeedbackData>> = mutableFinished

    init {
        // random only on initialization
        val keyPos = (0..3).random()
        val title = context.getString(R.string.terco_finished)
        val description = context.resources.getStringArray(R.array.feedback_messages)[keyPos]
        val appreciation = context.resources.getStringArray(R.array.feedback_titles)[keyPos]

        val feedback = FeedbackData(
            title,
            description,
            ContextCompat.getColor(context, R.color.finished_start),
            ContextCompat.getColor(context, R.color.finished_end),
            note = appreciation,
            status = Status.Tertiary
        )

        mutableFinished.value = SingleEvent(feedback)
    }
}
