/*
 * Drawable ids under local names: one divider and thirty avatar images, each reminder field
 * pointing at the avatar drawable with the same letter suffix. The fields hold only resource ids,
 * and callers load the drawables themselves.
 */
package unnamed

import com.drasavel.R

/**
 * The avatars' art (each avatar's code and image) and the store's divider.
 */
object ReminderResIds {
    /**
     * The divider is the only entry here that is not an avatar.
     */
    val divider = R.drawable.divider
    val reminderK = R.drawable.avatar_k
    val reminderW = R.drawable.avatar_w
    val reminderH = R.drawable.avatar_h
    val reminderA = R.drawable.avatar_a
    val reminderF = R.drawable.avatar_f
    val reminderG = R.drawable.avatar_g
    val reminderJ = R.drawable.avatar_j
    val reminderI = R.drawable.avatar_i
    val reminderL = R.drawable.avatar_l
    val reminderM = R.drawable.avatar_m
    val reminderN = R.drawable.avatar_n
    val reminderP = R.drawable.avatar_p
    val reminderQ = R.drawable.avatar_q
    val reminderR = R.drawable.avatar_r
    val reminderS = R.drawable.avatar_s
    val reminderT = R.drawable.avatar_t
    val reminderU = R.drawable.avatar_u
    val reminderV = R.drawable.avatar_v
    val reminderO = R.drawable.avatar_o
    val reminderX = R.drawable.avatar_x
    val reminderZ = R.drawable.avatar_z
    val reminderY = R.drawable.avatar_y
    val reminderB0 = R.drawable.avatar_b0
    val reminderA0 = R.drawable.avatar_a0
    val reminderE0 = R.drawable.avatar_e0
    val reminderD0 = R.drawable.avatar_d0
    val reminderF0 = R.drawable.avatar_f0
    val reminderG0 = R.drawable.avatar_g0
    val reminderE = R.drawable.avatar_e
    val reminderC0 = R.drawable.avatar_c0
}
