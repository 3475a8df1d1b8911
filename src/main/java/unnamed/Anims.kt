package unnamed

import com.drasavel.R

/**
 * Animation resource ids under the names the code uses.
 */
object Anims {
    /**
     * These are plain resource ids; renaming an anim file requires a change here.
     */
    val enter = R.anim.liturgy_enter
    val exit = R.anim.liturgy_exit
}
