package unnamed

import com.drasavel.R

/**
 * List item representing a section title header.
 */
internal class TitleItem(val title: String) : ListItem {

    companion object {
        /**
         * The layout id doubles as the view type, which keeps it distinct from other layout-based
         * types.
         */
        val viewTypeId = R.layout.title_item

        fun layoutId() = viewTypeId
    }

    override val viewType: Int
        get() = viewTypeId
}
