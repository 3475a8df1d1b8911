package unnamed

import com.drasavel.R

/**
 * Backgrounds of the prayers list's type tags, on and off.
 */
object TagStyles {
    val prayerBackground = R.drawable.bg_tag_prayer
    /**
     * All three off states share bg_tag_off; only the active tags differ.
     */
    val prayerBackgroundDeactive = R.drawable.bg_tag_off
    val novenaBackground = R.drawable.bg_tag_novena
    val novenaBackgroundDeactive = R.drawable.bg_tag_off
    val tercoBackground = R.drawable.bg_tag_terco
    val tercoBackgroundDeactive = R.drawable.bg_tag_off
}
