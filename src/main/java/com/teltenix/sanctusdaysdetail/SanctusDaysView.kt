/*
 * Shows a five-column grid of days with a button that reports a chosen index back to the caller,
 * and inflates its layout into itself on creation. bindDaysData wires the adapter and the button
 * to the same listener and keeps the latest index in selectedIndex. findViewCached keeps child
 * lookups to one per id.
 */
package com.teltenix.sanctusdaysdetail

import com.drasavel.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltenix.sanctusbutton.SanctusShadowButton
import unnamed.DaysAdapter
import unnamed.DaysData
import unnamed.ImageSize

class SanctusDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyle
) {
    /**
     * Property initializers declared below run after this block, in declaration order, so the
     * inflation here must not go through findViewCached.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.sanctus_days_view,
            this,
            true
        )
    }

    private var selectedIndex = 0

    var index: Int
        get() {
            return selectedIndex
        }
        set(value) {
            selectedIndex = value
        }

    fun bindDaysData(daysData: DaysData,
                     listener: (Int) -> Unit) {
        // A tap in the grid stores the index before forwarding it, so a later button click repeats
        // the last tapped day.
        val adapter = DaysAdapter(daysData.days) { index ->
            this.index = index
            listener.invoke(index)
        }
        findViewCached<RecyclerView>(R.id.days_recycler).layoutManager = GridLayoutManager(context, 5)
        findViewCached<RecyclerView>(R.id.days_recycler).adapter = adapter

        findViewCached<SanctusShadowButton>(R.id.days_button).text = if (daysData.isNew) {
            context.getString(R.string.days_selected_format, daysData.typeName)
        } else {
            context.getString(R.string.days_default)
        }

        // Busca o index da imagem grande automaticamente.
        selectedIndex = daysData.days.indexOfFirst { it.size == ImageSize.Large }

        findViewCached<SanctusShadowButton>(R.id.days_button).setOnClickListener {
            listener.invoke(selectedIndex)
        }

        // INVISIBLE keeps the button's space in the layout; an empty list also counts as all
        // Small, since 0 equals 0.
        findViewCached<SanctusShadowButton>(R.id.days_button).visibility = if (
            daysData.days.count { it.size is ImageSize.Small }
            == daysData.days.size) View.INVISIBLE else View.VISIBLE
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks the view up once and keeps it in this view's cache.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        val cached = viewCache[id]
        if (cached != null) return cached as T
        // Only found views are cached, so a missing id is looked up again on each call.
        return findViewById<View>(id)?.also { viewCache[id] = it } as T
    }
}
