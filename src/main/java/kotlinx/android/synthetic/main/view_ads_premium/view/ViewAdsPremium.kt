package kotlinx.android.synthetic.main.view_ads_premium.view

import android.view.View
import com.drasavel.R
import com.drasavel.widgets.SanctusTextView

// The view accessors the synthetic-views plugin generates for view_ads_premium.
val View.title: SanctusTextView get() = findViewById(R.id.title)
