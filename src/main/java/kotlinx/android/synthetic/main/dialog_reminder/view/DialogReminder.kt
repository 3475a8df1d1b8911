package kotlinx.android.synthetic.main.dialog_reminder.view

import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import com.airbnb.lottie.LottieAnimationView
import com.drasavel.R

// The views of dialog_reminder, as the synthetic-views plugin gives them to a View.

val View.timePicker: TimePicker
    get() = findViewById(R.id.timePicker)

/**
 * These extend View, so call them on the inflated dialog view. Each read searches the tree again.
 */
val View.btn_configure: TextView
    get() = findViewById(R.id.btn_configure)

val View.textCancelReminder: TextView
    get() = findViewById(R.id.textCancelReminder)

val View.animationViewSuccess: LottieAnimationView
    get() = findViewById(R.id.animationViewSuccess)
