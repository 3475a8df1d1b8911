/*
 * No-op action used as AdsPremiumView's default ad-image tap callback.
 */
package com.drasavel.ads

object DefaultAdClickAction : () -> Unit {
    override fun invoke() {
    }
}
