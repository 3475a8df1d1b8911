/*
 * A prayer row with mutable reading progress and completion, serializable, shown in lists with the
 * prayer search layout.
 */
package unnamed

import java.io.Serializable

class Prayer(val name:String, val mainCategory: String, val category:String, val read: String, val soundUrl:String,var progress: Int, var completed: Boolean): Serializable,ListItem {
    override val viewType: Int
        get() = viewTypeId

    // The names the reader and the data source use for completed.
    var isCompleted: Boolean
        get() = completed
        /**
         * The JvmName fixes the Java setter name as setIsCompleted; all three names write the same
         * completed field.
         */
        @JvmName("setIsCompleted") set(value) {
            completed = value
        }
    var complete: Boolean
        get() = completed
        set(value) {
            completed = value
        }

    companion object {
        val viewTypeId: Int = PrayerConstants.itemUserProgress
    }
}
