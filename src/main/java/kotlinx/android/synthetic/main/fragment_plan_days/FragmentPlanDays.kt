/*
 * Extension properties giving a Fragment the views of fragment_plan_days. Each read calls
 * requireView, which throws IllegalStateException before the fragment's view is created or after
 * it is destroyed. Each read also repeats the findViewById lookup, so callers should keep the
 * result in a local when they use it often.
 */
package kotlinx.android.synthetic.main.fragment_plan_days

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.drasavel.R
import com.drasavel.plans.widget.PlanView
import com.drasavel.widgets.SanctusTextView
import com.teltenix.sanctusdaysdetail.SanctusDaysView

// The views of fragment_plan_days, as the synthetic-views plugin gives them to a Fragment.

val Fragment.backImageView: ImageView
    get() = requireView().findViewById(R.id.backImageView)

val Fragment.daySelectionView: SanctusDaysView
    get() = requireView().findViewById(R.id.daySelectionView)

val Fragment.planView: PlanView
    get() = requireView().findViewById(R.id.planView)

val Fragment.bgPlanDays: View
    get() = requireView().findViewById(R.id.bgPlanDays)

val Fragment.txtTitle: SanctusTextView
    get() = requireView().findViewById(R.id.txtTitle)

val Fragment.txtSubTitle: SanctusTextView
    get() = requireView().findViewById(R.id.txtSubTitle)
