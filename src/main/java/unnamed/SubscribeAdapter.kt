package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.drasavel.R
import com.drasavel.widgets.SanctusTextView
import com.google.android.material.card.MaterialCardView
import com.teltenix.sanctusbutton.SanctusShadowButton

class SubscribeAdapter : AdapterDelegate {

    private val resultData = MutableLiveData<Event<Boolean>>()
    val result: LiveData<Event<Boolean>> = resultData

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as SubscribeViewHolder).bindItem(item as ViewTypeItem)
    }

    override fun createViewHolder(parent: ViewGroup): SubscribeViewHolder {
        return SubscribeViewHolder(parent)
    }

    /**
     * Inner class so that clicks can reach the adapter's resultData.
     */
    inner class SubscribeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscribe, parent, false)) {

        /**
         * The item argument is not read; all content comes from the resolved type for the context.
         */
        fun bindItem(subscribeItem: ViewTypeItem): List<Unit> {
            val setWildcards = SubscribeTypeResolver.resolve(itemView.context)
            itemView.findViewById<LinearLayout>(R.id.subscribe_container).setBackgroundColor(setWildcards.color)
            itemView.findViewById<SanctusTextView>(R.id.subscribe_title).text = setWildcards.title
            itemView.findViewById<SanctusTextView>(R.id.subscribe_phrase).text = setWildcards.phrase
            itemView.findViewById<ImageView>(R.id.subscribe_image).setImageDrawable(setWildcards.image)
            // The button and the card share one click handler, so either tap emits a single
            // result.
            return listOf<View>(
                itemView.findViewById<SanctusShadowButton>(R.id.subscribe_button),
                itemView.findViewById<MaterialCardView>(R.id.subscribe_card)
            ).map {
                it.setOnClickListener { onSubscribeClick(it) }
            }
        }

        private fun onSubscribeClick(view: View) {
            // Each tap posts a fresh Event, so every tap is delivered to observers once.
            resultData.postValue(Event(true))
        }
    }
}
