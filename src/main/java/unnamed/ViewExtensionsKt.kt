/*
 * Finds the NavController for a view through Navigation, which searches the view and its parents
 * and throws IllegalStateException when none exists.
 */
package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

fun View.findNavController(): NavController = Navigation.findNavController(this)
