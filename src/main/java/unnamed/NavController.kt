/*
 * Lets an activity look up the NavController of the view with the given ID.
 */
package unnamed

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation

fun Activity.findNavController(viewId: Int): NavController =

    Navigation.findNavController(this, viewId)
