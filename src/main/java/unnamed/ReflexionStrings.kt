package unnamed

import com.drasavel.R

/**
 * String resource ids under the names the code uses.
 */
object ReflexionStrings {
    /**
     * This is a resource id, not text; resolve it through a Context.
     */
    val reflexion = R.string.reflexion
}
