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
}
