/*
 * An adapter delegate that inflates item_avatar holders and binds each one from an
 * AvatarsViewData. AvatarStatusMapper turns the avatar's status into the label text, the price
 * visibility and whether the item is available. A tap on an available item posts the avatar,
 * wrapped in a SingleEvent, to result.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R

/**
 * Draws an avatar of the store with its price and status; a tap on a usable one goes out through
 * result.
 */
class AvatarsDelegate : AdapterDelegate {

    private val mutableResult = MutableLiveData<SingleEvent<AvatarsViewData>>()
    /**
     * Exposed read-only. Only a tap in a bound holder writes to it.
     */
    val result: LiveData<SingleEvent<AvatarsViewData>> = mutableResult

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = AvatarViewHolder(parent)

    /**
     * The holder and the item are cast without checks, so a mismatched item type throws
     * ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as AvatarViewHolder).bind(item as AvatarsViewData)
    }

    inner class AvatarViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_avatar, parent, false)
    ) {
        fun bind(avatar: AvatarsViewData) {
            val status = AvatarStatusMapper.describe(itemView.context, avatar.status)
            itemView.findViewById<ImageView>(R.id.imgAvatar).setImageResource(avatar.info.titleRes)
            itemView.findViewById<TextView>(R.id.txtPrice).apply {
                text = avatar.info.intervalMillis.toString()
                // INVISIBLE keeps the price's space, so hiding it does not shift the item's
                // layout.
                visibility = if (status.hidePrice) View.INVISIBLE else View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.txtStatus).text = status.text
            itemView.isEnabled = status.available
            // Unavailable avatars are dimmed to half opacity.
            itemView.alpha = if (status.available) 1f else 0.5f
            // Binding replaces the listener, so a recycled holder posts its current avatar, not
            // the one it showed before.
            itemView.setOnClickListener {
                // A tap on an unavailable avatar posts nothing.
                if (status.available) mutableResult.value = SingleEvent(avatar)
            }
        }
    }
}
