package unnamed

import com.drasavel.R

/**
 * Layout resource ids under the names the code uses.
 */
object Layouts {
    val homeCardItem = R.layout.item_home_card
    val saint = R.layout.item_saint
    val readItem = R.layout.item_read
    val activity_flow_liturgy = R.layout.activity_flow_liturgy
    val fragmentLiturgyDetail = R.layout.fragment_liturgy_detail
    val dialog_liturgy_reminder = R.layout.dialog_liturgy_reminder
    val saint_activity = R.layout.saint_activity
    val versicle_activity = R.layout.versicle_activity
    val ITEM = R.layout.item_text_picker
}
