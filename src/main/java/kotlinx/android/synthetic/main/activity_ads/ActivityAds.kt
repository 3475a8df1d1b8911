/*
 * Extension properties giving an Activity typed access to the activity_ads views. Each read runs
 * findViewById again on the activity's current content view; nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_ads

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import com.drasavel.R
import com.google.android.gms.ads.AdView
import com.teltenix.sanctusbutton.SanctusShadowButton

// The views of activity_ads, as the synthetic-views plugin would give them.
val Activity.adView: AdView get() = findViewById(R.id.adView)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.btnClose: ImageView get() = findViewById(R.id.btnClose)
val Activity.btnPremium: SanctusShadowButton get() = findViewById(R.id.btnPremium)
