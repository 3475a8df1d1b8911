/*
 * Shows a novena's days as a grid of images sized by each day's ImageSize and labelled from one. A
 * tap passes the day's zero-based position to the callback. The list is fixed at construction, and
 * each bind reads the DayItem at its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R

/**
 * The days grid of a novena; a tap reports the day's position.
 */
class DaysAdapter(
    private val days: List<DayItem>,
    private val onDayClick: (Int) -> Unit
) : RecyclerView.Adapter<DaysAdapter.DayViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_day, parent, false)
    )

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days[position], position)
    }

    override fun getItemCount() = days.size

    inner class DayViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {

        fun bind(day: DayItem, position: Int) {
            val image = itemView.findViewById<ImageView>(R.id.day_image)
            val size = day.size
            image.layoutParams = image.layoutParams.apply {
                // The dp size is first converted to whole pixels and then scaled. With width 40
                // and scale 1.5, the width is the pixel value of 40 dp times 1.5, truncated.
                width = (DisplayUtils.dpToPx(itemView.context, size.width) * size.scale).toInt()
                height = (DisplayUtils.dpToPx(itemView.context, size.height) * size.scale).toInt()
            }
            // Small means a done day; any other size means a pending one.
            image.setImageResource(
                if (size == ImageSize.Small) R.drawable.bg_day_done else R.drawable.bg_day_pending
            )
            // Positions count from 0, but labels count from 1.
            itemView.findViewById<TextView>(R.id.day_number).text = (position + 1).toString()
            itemView.setOnClickListener { onDayClick(position) }
        }
    }
}
