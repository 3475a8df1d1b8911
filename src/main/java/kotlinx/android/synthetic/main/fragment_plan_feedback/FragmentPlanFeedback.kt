package kotlinx.android.synthetic.main.fragment_plan_feedback

import android.widget.Button
import androidx.fragment.app.Fragment
import com.drasavel.R
import com.teltenix.sanctusfeedback.SanctuFeedBackView

// The views of fragment_plan_feedback, as the synthetic-views plugin gives them to a Fragment.

val Fragment.feedback_view: SanctuFeedBackView
    get() = requireView().findViewById(R.id.feedback_view)

/**
 * This works only while the fragment's view exists; outside that span requireView() throws.
 */
val Fragment.close_button: Button
    get() = requireView().findViewById(R.id.close_button)
