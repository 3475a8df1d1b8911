package unnamed

import com.drasavel.R

/**
 * The rewarded video's ad unit.
 */
object AdUnitRes {
    /**
     * This is a string resource id, not the unit id itself; resolve it with getString.
     */
    val rewardedVideo = R.string.ad_unit_id
}
