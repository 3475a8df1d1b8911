package kotlinx.android.synthetic.main.itemview_title_prayer.view

import android.view.View
import android.widget.TextView
import com.drasavel.R

// The views of itemview_title_prayer, as the synthetic-views plugin would give them.
val View.textViewTitle: TextView
    get() = findViewById(R.id.textViewTitle)

/**
 * Typed as plain View, so any view class with this id fits.
 */
val View.button: View
    get() = findViewById(R.id.button)
