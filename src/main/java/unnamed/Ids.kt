package unnamed

import com.drasavel.R

/**
 * View ids under the names the code uses.
 */
object Ids {
    val novenaName = R.id.novenaName
    val novenaProgress = R.id.novenaProgress
}
