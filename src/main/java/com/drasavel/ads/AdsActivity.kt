/*
 * Shows a single ad from Google Mobile Ads behind a progress bar and keeps the user on the screen
 * until the ad request resolves. onCreate starts the request and wires the close and premium
 * buttons. The AdListener then either reveals the close button and unlocks back navigation on
 * success, or unlocks it and leaves at once on failure.
 */
package com.drasavel.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drasavel.R
import com.drasavel.subscription.ui.SubscriptionActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_ads.*
import unnamed.CalligraphyActivity

class AdsActivity : CalligraphyActivity(R.layout.activity_ads) {

    // Back navigation stays blocked until the ad has either loaded or failed to load
    private var backPressEnabled = false

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AdsActivity::class.java)
        }
    }

    private fun setupClickListeners() {
        btnClose.setOnClickListener(this::onCloseClick)
        btnPremium.setOnClickListener(this::onPremiumClick)
    }

    private fun loadAd() {
        val adRequest = AdRequest
            .Builder()
            .build()

        adView.loadAd(adRequest)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                progressBar.visibility = View.GONE
                btnClose.visibility = View.VISIBLE
                backPressEnabled = true
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                backPressEnabled = true
                // Back must be enabled first, otherwise the overridden onBackPressed would ignore
                // this call and leave the user on a screen with no ad.
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadAd()
        setupClickListeners()
    }

    private fun onPremiumClick(view: View) {
        // The subscription screen opens on top without finishing this one, so returning from it
        // lands back here.
        startActivity(SubscriptionActivity.createIntent(this))
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
