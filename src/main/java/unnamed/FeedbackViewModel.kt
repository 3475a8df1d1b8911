/*
 * Builds a novena day feedback message from string and color resources and publishes it as a new
 * SingleEvent through feedback on each call.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.drasavel.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FeedbackViewModel(
    val context: Context
) : BaseViewModel() {

    val mutableFeedback = MutableLiveData<SingleEvent<FeedbackData>>()
    val feedback: LiveData<SingleEvent<FeedbackData>> = mutableFeedback

    /**
     * dayPosition is zero-based, so position 0 appears as day 1 in the title. isLastDay chooses
     * the last-day message over the normal one.
     */
    fun postFeedback(dayPosition: Int, isLastDay: Boolean) {
        val feedback = FeedbackData(
            context.getString(R.string.novena_day_feedback_title, dayPosition + 1),
            if (isLastDay) context.getString(R.string.novena_day_feedback_last_day) else context.getString(R.string.novena_day_feedback_normal),
            ContextCompat.getColor(context, R.color.feedbackBackground),
            ContextCompat.getColor(context, R.color.feedbackText),
            status = Status.Primary
        )

        mutableFeedback.value = SingleEvent(feedback)
    }
}
