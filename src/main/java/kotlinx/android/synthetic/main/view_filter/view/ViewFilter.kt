package kotlinx.android.synthetic.main.view_filter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R

// The views of view_filter, as the synthetic-views plugin gives them to a View.

val View.recyclerFilter: RecyclerView
    get() = findViewById(R.id.recyclerFilter)
