package unnamed

import com.drasavel.R

/**
 * View and navigation ids under the names the code uses.
 */
object Ids {
    val main_navigation = R.id.main_navigation
    val liturgy_open_prayer = R.id.liturgy_open_prayer
    val liturgy_level_up = R.id.liturgy_level_up
    val liturgy_open_readings = R.id.liturgy_open_readings
    val action_open_settings = R.id.action_open_settings
    val dayText = R.id.dayText
    val monthText = R.id.monthText
    val readToolsWidget = R.id.readToolsWidget
    val checkLiturgyButton = R.id.checkLiturgyButton
    val adStateLayout = R.id.adStateLayout
    val viewPager = R.id.viewPager
    val tabLayout = R.id.tabLayout
    val notification_time_picker = R.id.notification_time_picker
    val confirm_button = R.id.confirm_button
    val cancel_button = R.id.cancel_button
    val coin_animation = R.id.coin_animation
}
