package unnamed

import com.drasavel.R

class ButtonItem : TitlePrayer {
    companion object {
        /**
         * The layout resource id is used as the view type, so it stays unique across item kinds.
         */
        val VIEW_TYPE = R.layout.item_button
    }

    override val viewType: Int
        get() = VIEW_TYPE

    // Every button row equals another, as CompositeAdapter.updateItems looks it up with a new one.
    override fun equals(other: Any?) = other is ButtonItem

    override fun hashCode() = VIEW_TYPE
}
