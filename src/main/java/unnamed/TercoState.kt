/*
 * Describes whether a Terco is displayed: Hide carries nothing, and Show carries the Terco to
 * display.
 */
package unnamed

import com.teltenix.chaplet.entity.Terco

sealed class TercoState {

    object Hide : TercoState()

    data class Show(
        val terco: Terco
    ) : TercoState()
}
