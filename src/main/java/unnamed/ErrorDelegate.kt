/*
 * Adapter delegate for error rows: it inflates the error layout and wires the row's retry button
 * so a tap publishes that row's Throwable to errorsLiveData. Observers of that LiveData learn
 * which error the user retried.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.teltenix.sanctusbutton.SanctusShadowButton

class ErrorDelegate() : AdapterDelegate {

    private val errors = PublishLiveData<Throwable>()
    val errorsLiveData: LiveData<Throwable> = errors

    override fun createViewHolder(parent: ViewGroup): ErrorViewHolder {
        return ErrorViewHolder(parent)
    }

    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        // These casts throw ClassCastException if a non-error holder or item is routed here.
        holder as ErrorViewHolder
        val error = item as ErrorItem
        holder.bindError(error)
    }
    inner class ErrorViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(
            RowLayouts.errorItem,
            parent, false
        )
    ) {
        /**
         * Each bind replaces the listener, so a recycled row publishes only its current error.
         */
        fun bindError(error: ErrorItem) {
            itemView.findViewById<SanctusShadowButton>(ErrorIds.retryButton).setOnClickListener {
                errors.publish(error.error)
            }
        }
    }

}
