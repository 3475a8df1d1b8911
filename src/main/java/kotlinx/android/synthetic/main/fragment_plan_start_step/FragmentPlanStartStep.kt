package kotlinx.android.synthetic.main.fragment_plan_start_step

import androidx.fragment.app.Fragment
import com.drasavel.R
import com.teltenix.sanctusstartstepscreen.StartStepView

// The views of fragment_plan_start_step, as the synthetic-views plugin gives them to a Fragment.

val Fragment.start_step_view: StartStepView
    get() = requireView().findViewById(R.id.start_step_view)
