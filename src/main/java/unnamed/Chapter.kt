/*
 * Mutable holder for a chapter's list of text strings, empty by default.
 */
package unnamed

import java.util.ArrayList

data class Chapter(
        var texts: ArrayList<String> = ArrayList()
)
