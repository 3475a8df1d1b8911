/*
 * Custom FrameLayout that inflates the premium-ad layout, takes its title from the title XML
 * attribute, and forwards taps on the premium button and the ad image to replaceable callbacks.
 * Neither view gets a click listener until the matching property is assigned. Each setter stores
 * the lambda and registers a method reference that reads the current field at tap time.
 */
package com.drasavel.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drasavel.R
import com.drasavel.widgets.SanctusTextView
import com.teltenix.sanctusbutton.SanctusShadowButton
import kotlinx.android.synthetic.main.view_ads_premium.view.*

class AdsPremiumView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ads_premium, this, true)

        // The attributes are read with no default style; if the title attribute is missing,
        // getString returns null and the title text is left empty.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AdsPremiumView, 0, 0)

        title.text = attributes.getString(R.styleable.AdsPremiumView_title)

        attributes.recycle()
    }

    var onPremiumClickListener: () -> Unit = DefaultPremiumClickAction
        set(value) {
            field = value
            findViewById<SanctusShadowButton>(R.id.btnPremium).setOnClickListener(this::onPremiumClick)
        }

    var onAdClickListener: () -> Unit = DefaultAdClickAction
        set(value) {
            field = value
            findViewById<SanctusTextView>(R.id.adImage).setOnClickListener(this::onAdClick)
        }

    private fun onPremiumClick(view: View) {
        onPremiumClickListener()
    }

    private fun onAdClick(view: View) {
        onAdClickListener()
    }
}
