/*
 * Adapter delegate that inflates title rows and reports button taps through a LiveData flag.
 * Binding ignores the given item's fields and rewrites the row's current title text, lowercased
 * and passed through transformText.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import kotlinx.android.synthetic.main.itemview_title_prayer.view.*
import java.util.Locale

class TitlePrayerAdapter : AdapterDelegate {
    private val mutableClickEvents = MutableLiveData<Boolean>()

    val clickEvents: LiveData<Boolean> = mutableClickEvents

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if the holder or item is of another type.
        val viewHolder = holder as TitleViewHolder
        viewHolder.bindPrayer(item as TitlePrayer)
    }

    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(parent)
    }

    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.itemview_title_prayer, parent, false)) {

        fun bindPrayer(titlePrayer: TitlePrayer) {
            with(itemView){
                // The text is read back from the view itself, so every bind applies transformText
                // to whatever the row already shows.
                textViewTitle.text = transformText(textViewTitle.text.toString().lowercase(Locale.getDefault()))
                button.setOnClickListener {
                    // postValue works from any thread; every tap posts true, so observers see the
                    // same value each time.
                    mutableClickEvents.postValue(true)
                }
            }
        }
    }
}
