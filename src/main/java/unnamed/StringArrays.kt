package unnamed

import com.drasavel.R

/**
 * String array resource ids under the names the code uses.
 */
object StringArrays {
    /**
     * Each value is the R.array id of the same name.
     */
    val chaplet_start_phrases = R.array.chaplet_start_phrases
    val chaplet_start_sub_phrases = R.array.chaplet_start_sub_phrases
}
