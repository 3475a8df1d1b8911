// Stands in for the Play Billing helper of the subscription screen (Play Billing is not served
// here). It lists the products asked for with the prices in the "billing" section of
// LocalServices' settings.json ({"currency": "US$", "prices": {"<product id>": 9.9}}); a product
// with no price there is not listed. Nothing is ever paid: a product counts as bought only after a
// test calls recordPurchase. The keys are taken and not checked. Callbacks run on the main thread.
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import localservices.LocalServices
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class BillingHelper(
    context: Context,
    licenceKey: String,
    merchantId: String,
    private var listener: Listener?
) {

    interface Listener {
        /** Billing is connected: products can be listed and bought. */
        fun onPurchaseRequested()
        fun onBillingDisconnected()
        fun onBillingError(responseCode: Int, e: Throwable?)
    }

    interface PurchaseListener {
        /** The products asked for in launchPurchase that have a price. */
        fun onPurchasesUpdated(purchases: List<Purchase>?)
        fun onPurchaseSuccess(productId: String, details: PurchaseDetails?)
        fun onPurchaseCancelled(productId: String?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false
    private var purchaseListener: PurchaseListener? = null

    fun connect() {
        connected = true
        post { listener?.onPurchaseRequested() }
    }

    fun isPurchaseSupported(): Boolean = connected

    fun launchPurchase(products: ArrayList<String>, listener: PurchaseListener) {
        purchaseListener = listener
        if (!checkConnected()) return
        val listed = products.mapNotNull { skuDetails(it) }
        post { purchaseListener?.onPurchasesUpdated(listed) }
    }

    /** Opens a purchase that stays pending until a test ends it (recordPurchase or cancelPendingPurchase). */
    fun startPurchase(activity: Activity, productId: String) {
        if (!checkConnected()) return
        if (skuDetails(productId) == null) {
            post { listener?.onBillingError(ITEM_UNAVAILABLE, IllegalArgumentException("no price for $productId")) }
            return
        }
        pending = PendingPurchase(this, productId)
    }

    fun isPurchased(productId: String): Boolean = productId in purchases

    fun release() {
        connected = false
        listener = null
        purchaseListener = null
        if (pending?.helper === this) pending = null
    }

    private fun checkConnected(): Boolean {
        if (!connected) {
            post { listener?.onBillingError(SERVICE_DISCONNECTED, IllegalStateException("billing is not connected")) }
        }
        return connected
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    private class PendingPurchase(val helper: BillingHelper, val productId: String)

    companion object {
        private const val SERVICE_DISCONNECTED = -1
        private const val ITEM_UNAVAILABLE = 4

        private val purchases = CopyOnWriteArraySet<String>()

        @Volatile
        private var pending: PendingPurchase? = null

        /** For tests: records [productId] as bought; a pending purchase of it ends in success. */
        @JvmStatic
        fun recordPurchase(productId: String) {
            purchases.add(productId)
            val purchase = pending?.takeIf { it.productId == productId } ?: return
            pending = null
            val details = PurchaseDetails(productId, System.currentTimeMillis())
            purchase.helper.post { purchase.helper.purchaseListener?.onPurchaseSuccess(productId, details) }
        }

        /** For tests: the pending purchase ends cancelled. */
        @JvmStatic
        fun cancelPendingPurchase() {
            val purchase = pending ?: return
            pending = null
            purchase.helper.post { purchase.helper.purchaseListener?.onPurchaseCancelled(purchase.productId) }
        }

        /** For tests: forgets the recorded purchases. */
        @JvmStatic
        fun clearPurchases() {
            purchases.clear()
            pending = null
        }

        private fun skuDetails(productId: String): SkuDetails? {
            val price = LocalServices.setting("billing", "prices")?.asJsonObject?.get(productId)?.asDouble ?: return null
            val currency = LocalServices.setting("billing", "currency")?.asString ?: "$"
            return SkuDetails(productId, "$currency ${String.format(Locale.US, "%.2f", price)}", price)
        }
    }
}
