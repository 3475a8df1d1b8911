package unnamed

import com.drasavel.R

/**
 * String resource ids under the names the code uses.
 */
object Strings2 {
    val reflexion = R.string.reflexion
}
