package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.drasavel.R

class TercoFinishedViewModel(context: Context) : BaseViewModel() {
    private val mutableFinished = h31<SingleEvent<FinishedFeedback>>()

    val finished: LiveData<SingleEvent<FinishedFeedback>> = mutableFinished

    init {
        // random only on initialization
        val keyPos = (0..3).random()
        val title = context.getString(R.string.terco_finished)
        val description = context.resources.getStringArray(R.array.feedback_messages)[keyPos]
        val appreciation = context.resources.getStringArray(R.array.feedback_titles)[keyPos]

        val feedback = FinishedFeedback(
            title,
            description,
            ContextCompat.getColor(context, R.color.finished_start),
            ContextCompat.getColor(context, R.color.finished_end),
            appreciation,
            FeedbackKind.Third
        )

        // Set directly at construction, so observers receive this one feedback when they
        // subscribe.
        mutableFinished.j(SingleEvent(feedback))
    }
}
