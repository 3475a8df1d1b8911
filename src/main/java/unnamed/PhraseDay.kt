/*
 * A serializable reading row (title, text, optional image) that lists show with the read item
 * layout.
 */
package unnamed

import java.io.Serializable

class PhraseDay(
    var title: String,
    var read: String,
    var imgUrl: String = ""
) : Serializable, ListItem {

    companion object {
        val viewTypeValue = Layouts.readItem
    }

    override val viewType: Int
        get() = viewTypeValue
}
