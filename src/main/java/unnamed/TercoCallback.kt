/*
 * Receives a Terco through onTercoSelected when one is selected.
 */
package unnamed

import com.teltenix.chaplet.entity.Terco

interface TercoCallback {
    fun onTercoSelected(terco: Terco)
}
