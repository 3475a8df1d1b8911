/*
 * Loads the subscription when the view model is created and publishes the billing state. It then
 * turns the loaded SKU details into formatted price texts and tracks which plan the user has
 * picked. Every LiveData value is wrapped in an Event. Call order matters: onSkusLoaded must run
 * before toggleSelection and emitSelectionMessage can act.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.R
import io.reactivex.rxkotlin.addTo

class SubscriptionViewModel(
    private val context: Context,
    private val scheduler: MainScheduler,
    private val subsUseCase: SubscriptionUseCase,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    val billingState: LiveData<Event<BillingState>>
        get() = _billingState
    private val _billingState = MutableLiveData<Event<BillingState>>()

    val selection: LiveData<Event<SubscribeSelection>>
        get() = _selection
    private val _selection = MutableLiveData<Event<SubscribeSelection>>()

    val prices: LiveData<Event<PlanPrices>>
        get() = _prices
    private val _prices = MutableLiveData<Event<PlanPrices>>()

    // The product id to buy, sent by emitSelectionMessage.
    val messages: LiveData<Event<String>>
        get() = _messages
    private val _messages = MutableLiveData<Event<String>>()

    private lateinit var subscribeSelected: SubscribeSelection

    init {
        // retry(3) resubscribes after up to three errors, so only a fourth failure is logged and
        // sets the billing state to Idle. Results pass through observeOn(scheduler) before setting
        // LiveData, whose value setter needs the main thread.
        subsUseCase.getSubscription()
            .observeOn(scheduler)
            .retry(3)
            .subscribe(
                { _billingState.value = Event(BillingState.InitBilling(it)) },
                { crashLogs.log(it); _billingState.value = Event(BillingState.Idle) }
            ).addTo(compositeDisposable)
    }

    fun onSkusLoaded(skusWithDetails: List<SkuDetails>?) {
        // A null list or fewer than two SKUs gives Unavailable. Otherwise index 0 is read as
        // annual and index 1 as monthly, so their order matters.
        if (skusWithDetails.isNullOrEmpty() || skusWithDetails.size <= 1) {
            _prices.value = Event(PlanPrices.Unavailable)
        } else {
            val annualSubsDetails = skusWithDetails[0]
            val monthlySubsDetails = skusWithDetails[1]
            // What ShareUtils.formatPrice returns for the annual price text is used as the prefix
            // of both prices.
            val currency = ShareUtils.formatPrice(annualSubsDetails.priceText)
            // The percent saved by paying yearly: annual 120 and monthly 15 give 120/12 = 10, then
            // 10*100/15 ≈ 66.7, then 100 − 66.7 = 33.3, which toInt truncates to 33.
            val discountValue = 100 - annualSubsDetails.priceValue / 12 * 100 / monthlySubsDetails.priceValue
            // Formats to two decimals and swaps the dot for a comma, so 119.9 becomes 119,90.
            // String.format uses the default locale, and in a locale that already writes a comma
            // there is no dot to replace.
            val finalAnnualValue = String.format("%.2f", annualSubsDetails.priceValue).replace(".", ",")
            val finalMonthlyValue = String.format("%.2f", monthlySubsDetails.priceValue).replace(".", ",")
            val info = PlanPrices.Info(
                "$currency $finalAnnualValue",
                "$currency $finalMonthlyValue",
                context.getString(R.string.economy, discountValue.toInt())
            )
            // Annual is preselected whenever prices load; the selection is set only here, so
            // toggling or subscribing before any prices load does nothing.
            subscribeSelected = SubscribeSelection.Annual
            _selection.value = Event(subscribeSelected)
            _prices.value = Event(info)
        }
    }

    fun toggleSelection() {
        if (!::subscribeSelected.isInitialized) return
        // Flips between Annual and Monthly, publishing each new selection.
        if (subscribeSelected == SubscribeSelection.Annual) {
            subscribeSelected = SubscribeSelection.Monthly
            _selection.value = Event(subscribeSelected)
        } else if (subscribeSelected == SubscribeSelection.Monthly) {
            subscribeSelected = SubscribeSelection.Annual
            _selection.value = Event(subscribeSelected)
        }
    }

    fun emitSelectionMessage() {
        if (!::subscribeSelected.isInitialized) return
        // Annual sends R.string.product_annual and Monthly sends R.string.product_monthly; any
        // other value sends nothing.
        if (subscribeSelected == SubscribeSelection.Annual) {
            _messages.value = Event(context.getString(R.string.product_annual))
        } else if (subscribeSelected == SubscribeSelection.Monthly) {
            _messages.value = Event(context.getString(R.string.product_monthly))
        }
    }

    fun refresh() {
        // Only sets the redeemed flag through the use case; prices and billing state are not
        // reloaded here.
        subsUseCase.setRedeemed(true)
    }

}
