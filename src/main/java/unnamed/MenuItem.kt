/*
 * Menu entry data; the selected background defaults to the black rounded drawable.
 */
package unnamed

import com.drasavel.R

data class MenuItem(val isSelected: Boolean, val title: String, val type: AbstractHolder, val backgroundSelected:Int = R.drawable.bg_rounded_menu_black)
