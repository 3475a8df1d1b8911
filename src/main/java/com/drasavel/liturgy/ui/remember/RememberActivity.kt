/*
 * Shows a remembered reading from RememberViewModel and closes itself when that reading is hidden
 * or an ad result arrives. onCreate starts the view model and observes two streams. A Show state
 * fills the ReadDetailView, stores the item and wires up share and close. Hidden, a loaded ad
 * (which first opens AdsActivity) and a failed ad all end the activity. Both handlers read their
 * event through contentIfNotHandled; when that yields null, no branch matches and nothing happens.
 */
package com.drasavel.liturgy.ui.remember

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.drasavel.ads.AdsActivity
import com.drasavel.widgets.ReadToolsWidget
import com.teltenix.readdetailview.ReadDetailView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdState
import unnamed.AdsResult
import unnamed.CalligraphyActivity
import unnamed.Event
import unnamed.HomeCardItem
import com.drasavel.R
import unnamed.ShareUtils
import unnamed.RememberViewModel
import unnamed.ViewState

class RememberActivity : CalligraphyActivity(R.layout.view_remember) {

    companion object {
        fun createIntent(context: Context) =
            Intent(context, RememberActivity::class.java)
    }

    /**
     * The item the share button uses; it stays null until the first Show, and sharing does nothing
     * before then.
     */
    private var currentRead: HomeCardItem? = null

    private val viewModel: RememberViewModel by viewModel()

    private fun onStateChanged(event: Event<ViewState>) {
        val state = event.contentIfNotHandled
        if (state is ViewState.Show) {
            findViewById<ReadDetailView>(R.id.read_detail).setScrollListener(
                state.remember.toString(),
                state.remember.description,
                this.findViewById(R.id.ic_closeButton),
                this.findViewById(R.id.read_tools)
            )
            currentRead = state.remember
            // Runs on every Show, setting the share and close listeners again each time.
            setupReadTools()
        } else if (state == ViewState.Hidden) {
            finish()
        }
    }

    private fun onEffect(event: Event<AdState>?) {
        // A null event and null content both fall through to the else branch.
        when (event?.contentIfNotHandled) {
            AdsResult.Loaded -> {
                startActivity(AdsActivity.createIntent(this))
                // Finishing after starting AdsActivity leaves that screen in place of this one.
                finish()
            }
            AdsResult.Failed -> finish()
            else -> {
                //do nothing
            }
        }
    }

    private fun setupReadTools() {

        with(findViewById<ReadToolsWidget>(R.id.read_tools)) {
            setSettings(supportFragmentManager)
            setShare {
                currentRead?.let { read ->
                    ShareUtils.shareInvite(
                        text = "${read}\n${read.description}",
                        context = this@RememberActivity
                    )
                }
            }
        }

        findViewById<ImageView>(R.id.ic_closeButton).setOnClickListener(::onCloseClick)
    }

    private fun observeViewModel() {
        // The view model starts observing before the two observers are registered.
        viewModel.observeLiturgy()
        viewModel.liturgyEvents.observe(this, ::onStateChanged)
        viewModel.adsState.observe(this, ::onEffect)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onDestroy() {
        // Hides the detail view before super tears the activity down.
        findViewById<ReadDetailView>(R.id.read_detail).hideView()
        super.onDestroy()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

}
