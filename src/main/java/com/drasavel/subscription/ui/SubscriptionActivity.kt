/*
 * Shows the subscription plans and runs a purchase through BillingHelper, reacting to events from
 * SubscriptionViewModel. onCreate sets up the click listeners and then the observers. An
 * InitBilling state creates and connects the helper, price info reveals the plan rows and
 * subscribe button, and a selection event highlights one row. A subscribe click goes to the view
 * model, whose pending-product message starts the purchase on the helper. A successful purchase,
 * or an activity result where either product reads as purchased, refreshes the view model and
 * restarts the task at the home intent before ending the process.
 */
package com.drasavel.subscription.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.drasavel.R
import com.drasavel.widgets.SanctusTextView
import com.teltenix.sanctusbutton.SanctusShadowButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BillingHelper
import unnamed.BillingState
import unnamed.CalligraphyActivity
import unnamed.Event
import unnamed.HighlightSpan
import unnamed.IntentFactory
import unnamed.PlanPrices
import unnamed.Purchase
import unnamed.PurchaseDetails
import unnamed.SubscriptionViewModel
import unnamed.SubscribeSelection
import kotlin.system.exitProcess

class SubscriptionActivity : CalligraphyActivity(R.layout.activity_subscription), BillingHelper.Listener,
    BillingHelper.PurchaseListener {

    /**
     * Stays null until an InitBilling state arrives, and every use goes through ?. so calls made
     * before then are skipped.
     */
    private var billingHelper: BillingHelper? = null
    /**
     * Both lazies are held as fields so that the public properties at the end of the class can
     * delegate to them.
     */
    private val viewModelLazy = viewModel<SubscriptionViewModel>()
    private val billingServiceLazy = inject<IntentFactory>()

    private fun onPlanStateChanged(event: Event<PlanPrices>) {
        // An event is acted on only when getContentIfNotHandled returns non-null content.
        event.getContentIfNotHandled()?.also { planPrices ->
            when (planPrices) {
                is PlanPrices.Info -> {
                    findViewById<SanctusTextView>(R.id.annualPrice).text =
                        planPrices.annualPrice
                    findViewById<SanctusTextView>(R.id.monthlyPrice).text =
                        planPrices.monthlyPrice
                    findViewById<SanctusTextView>(R.id.annualSavings).text =
                        planPrices.discount

                    findViewById<LinearLayout>(R.id.layoutAnnualSelected).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layoutMonthlylSelected).visibility = View.VISIBLE
                    findViewById<SanctusShadowButton>(R.id.btnSubscribe).visibility = View.VISIBLE
                }
                // When no prices are available, the screen shows a toast and closes.
                PlanPrices.Unavailable -> {
                    showPurchaseNotSupported()
                }
            }
        }
    }

    private fun onSelectionChanged(event: Event<SubscribeSelection>) {
        event.getContentIfNotHandled()?.also { planState ->
            when (planState) {
                // Annual highlights the annual plan and Monthly the monthly plan; the other row is
                // reset to white so exactly one looks selected.
                SubscribeSelection.Annual -> {
                    findViewById<LinearLayout>(R.id.layoutAnnualSelected).background =
                        ContextCompat.getDrawable(this, R.drawable.selected_plan)
                    findViewById<LinearLayout>(R.id.layoutMonthlylSelected).setBackgroundColor(Color.WHITE)
                }
                SubscribeSelection.Monthly -> {
                    findViewById<LinearLayout>(R.id.layoutMonthlylSelected).background =
                        ContextCompat.getDrawable(this, R.drawable.selected_plan)
                    findViewById<LinearLayout>(R.id.layoutAnnualSelected).setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * The product id comes from the view model's messages stream, fed by the subscribe click. If
     * the helper does not exist yet, the product is dropped.
     */
    private fun onPendingProduct(event: Event<String>) {
        event.getContentIfNotHandled()?.also { product ->
            billingHelper?.startPurchase(this, product)
        }
    }

    private fun onBillingState(event: Event<BillingState>) {
        event.getContentIfNotHandled()?.also { billingState ->
            when (billingState) {
                is BillingState.InitBilling -> {
                    // The licence key and merchant id come from the billing data carried by the
                    // state, and this activity serves as the helper's listener.
                    billingHelper = BillingHelper(
                        context = this,
                        licenceKey = billingState.subsAppBillingData.licenceKey,
                        merchantId = billingState.subsAppBillingData.merchandId,
                        listener = this
                    )
                    billingHelper?.connect()
                }
                is BillingState.Idle -> {
                    // An Idle state closes the screen.
                    finish()
                }
            }
        }
    }

    private fun showPurchaseNotSupported() {
        val message = getString(R.string.purchase_not_supported)
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    override fun onPurchaseRequested() {
        // Both product ids are offered together, annual first. If the helper is missing or reports
        // no support, the not-supported path runs.
        if (billingHelper?.isPurchaseSupported() == true) {
            billingHelper?.launchPurchase(
                products = arrayListOf(
                    getString(R.string.product_annual),
                    getString(R.string.product_monthly)
                ),
                listener = this
            )
        } else {
            showPurchaseNotSupported()
        }
    }

    private fun refreshPurchaseStatus() {
        // With a null helper both checks are null, so no restart happens. Either product reading
        // as purchased is enough to restart.
        val isAnnual = billingHelper?.isPurchased(getString(R.string.product_annual))
        val isMonthly = billingHelper?.isPurchased(getString(R.string.product_monthly))
        if (isAnnual == true || isMonthly == true) {
            restartAfterPurchase()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after every returning activity result, whatever the request or result code.
        refreshPurchaseStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        // The helper is released before the superclass teardown.
        billingHelper?.release()
        super.onDestroy()
    }

    private fun restartAfterPurchase() {
        viewModel.refresh()
        Toast.makeText(
            this,
            getString(R.string.succesfully_purchased),
            Toast.LENGTH_SHORT
        ).show()
        // makeRestartActivityTask builds an intent that clears the task and launches the home
        // intent's component as its root. exitProcess(0) then ends the process right after the
        // activity is started.
        startActivity(Intent.makeRestartActivityTask(billingService.createHomeIntent(this).component))
        exitProcess(0)
    }

    private fun setupClickListeners() {
        findViewById<SanctusShadowButton>(R.id.btnSubscribe).setOnClickListener(::onSubscribeClick)
        // Both plan rows share one handler, which toggles the selection rather than choosing the
        // row that was tapped.
        listOf(
            findViewById<LinearLayout>(R.id.layoutAnnual),
            findViewById<LinearLayout>(R.id.layoutMonthly)
        ).map { view ->
            view.setOnClickListener(::onPlanSelected)
        }
        findViewById<ImageView>(R.id.btnClose).setOnClickListener(::onCloseClick)

        // A single HighlightSpan, built with 16 and the accent color, is applied to the whole of
        // each of the four texts below.
        val highlightSpan = HighlightSpan(16, ContextCompat.getColor(this, R.color.accent))

        val termsString = SpannableString(getString(R.string.terms_of_use)).apply {
            setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<SanctusTextView>(R.id.termsText).text = termsString

        val privacyString = SpannableString(getString(R.string.privacy_policy)).apply {
            setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<SanctusTextView>(R.id.privacyText).text = privacyString

        val restoreString = SpannableString(getString(R.string.restore_purchases)).apply {
            setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<SanctusTextView>(R.id.restoreText).text = restoreString

        val contactString = SpannableString(getString(R.string.contact_us)).apply {
            setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<SanctusTextView>(R.id.contactText).text = contactString

    }

    /**
     * A disconnect is ignored and the helper is kept.
     */
    override fun onBillingDisconnected() {}

    override fun onBillingError(responseCode: Int, e: Throwable?) {
        // responseCode is not used here, and a null throwable produces an empty toast.
        Toast.makeText(
            this,
            e?.localizedMessage.orEmpty(),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun observeViewModel() {
        // Each stream is observed with this activity as its lifecycle owner. The billing state is
        // registered first among the four.
        viewModel.billingState.observe(this, ::onBillingState)
        viewModel.prices.observe(this, ::onPlanStateChanged)
        viewModel.selection.observe(this, ::onSelectionChanged)
        viewModel.messages.observe(this, ::onPendingProduct)
    }

    private fun onSubscribeClick(view: View) {
        viewModel.emitSelectionMessage()
    }

    private fun onPlanSelected(view: View) {
        viewModel.toggleSelection()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        // Loaded purchases, including null, are passed straight to the view model.
        viewModel.onSkusLoaded(purchases)
    }

    override fun onPurchaseCancelled(productId: String?) {
        // Cancelling a purchase behaves like a back press.
        onBackPressed()
    }

    override fun onPurchaseSuccess(productId: String, details: PurchaseDetails?) {
        restartAfterPurchase()
    }

    /**
     * Resolved through Koin on first access.
     */
    val billingService: IntentFactory by billingServiceLazy

    val viewModel: SubscriptionViewModel by viewModelLazy

    companion object {

        /**
         * Builds an explicit intent for this activity with no extras.
         */
        fun createIntent(context: Context): Intent
            = Intent(context, SubscriptionActivity::class.java)
    }
}
