package kotlinx.android.synthetic.main.fragment_card_prayer

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.prayers.ui.filter.FilterView

// The views of fragment_card_prayer, as the synthetic-views plugin gives them to a Fragment.

val Fragment.recyclerPrayers: RecyclerView
    get() = requireView().findViewById(R.id.recyclerPrayers)

/**
 * requireView() throws IllegalStateException while the fragment has no view, so use these only
 * between onCreateView and onDestroyView.
 */
val Fragment.edtSearch: EditText
    get() = requireView().findViewById(R.id.edtSearch)

val Fragment.filterView: FilterView
    get() = requireView().findViewById(R.id.filterView)
