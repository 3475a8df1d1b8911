/*
 * Builds the content shown as feedback for a plan day from string and color resources, and
 * publishes it once through a LiveData of single-use events that observers of feedback receive.
 */
package unnamed

import com.drasavel.R
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class DayFeedbackViewModel(val context: Context) : BaseViewModel() {


    private val feedbackSubject = MutableLiveData<SingleEvent<FeedbackData>>()
    val feedback: LiveData<SingleEvent<FeedbackData>> = feedbackSubject

    fun showFeedback(dayPosition: Int, isLastDay: Boolean) {

        val feedbackMessage = if (isLastDay) {
            context.getString(R.string.plan_day_feedback_last_day)
        } else {
            context.getString(R.string.plan_day_feedback_normal)
        }

        // dayPosition is zero-based, so position 0 produces a title formatted with day 1.
        val title = context.getString(R.string.plan_day_feedback_title, (dayPosition + 1))

        val buttonColor = ContextCompat.getColor(context, R.color.feedback_button)

        val textColor = ContextCompat.getColor(context, R.color.feedback_text)

        val feedbackContent = FeedbackData(
            title,
            feedbackMessage,
            buttonColor,
            textColor,
            status = Status.Secondary,
        )

        // postValue hands the value to the main thread, so this may be called off the UI thread;
        // if several posts land before dispatch, only the last is delivered.
        feedbackSubject.postValue(SingleEvent(feedbackContent))
    }
}
