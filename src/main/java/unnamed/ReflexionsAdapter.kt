/*
 * The adapter binds a mixed list by runtime type: MonthYear items become header rows and every
 * other item is bound as a Reflexion row. It keeps the caller's list as given, so changes to that
 * list show only after the caller notifies the adapter. getAdapterData hands the same list to the
 * sticky-header handler.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.drasavel.R

/**
 * Shows the flat list of MonthYear headers and Reflexion rows that the activity owns; the headers are
 * the sticky ones.
 */
class ReflexionsAdapter(
    private val items: List<Any>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    interface Listener {
        fun onEditReflexion(reflexion: Reflexion)
    }

    override fun getAdapterData(): List<*> = items

    override fun getItemCount(): Int = items.size

    /**
     * Precondition: every item that is not a MonthYear must be a Reflexion, since it is bound as
     * one.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is MonthYear) TYPE_HEADER else TYPE_REFLEXION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(inflater.inflate(R.layout.item_reflexion_header, parent, false))
        } else {
            ReflexionHolder(inflater.inflate(R.layout.item_reflexion, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder type picked in onCreateViewHolder decides the cast, so each item and its view
        // type must stay in step.
        when (holder) {
            is HeaderHolder -> holder.title.text = (item as MonthYear).title()
            is ReflexionHolder -> {
                val reflex = item as Reflexion
                // The row shows the day formatted by DateFormatter and the reflexion text; the
                // month comes from the header above it.
                holder.day.text = DateFormatter.formatDay(reflex.date)
                holder.text.text = reflex.text()
                // The listener is set again on each bind, so a recycled row reports the reflexion
                // now at its position.
                holder.edit.setOnClickListener { listener.onEditReflexion(reflex) }
            }
        }
    }

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvMonth)
    }

    private class ReflexionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.tvDay)
        val text: TextView = view.findViewById(R.id.tvReflexion)
        val edit: ImageView = view.findViewById(R.id.btnEdit)
    }

    companion object {
        /**
         * These values only tell the two row kinds apart; any two distinct values would do.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_REFLEXION = 1
    }
}
