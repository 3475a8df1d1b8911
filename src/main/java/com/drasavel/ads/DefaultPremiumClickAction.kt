/*
 * No-op action used as AdsPremiumView's default premium-button tap callback.
 */
package com.drasavel.ads

object DefaultPremiumClickAction : () -> Unit {
    override fun invoke() {
    }
}
