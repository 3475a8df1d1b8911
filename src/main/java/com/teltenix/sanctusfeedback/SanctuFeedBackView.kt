package com.teltenix.sanctusfeedback

import com.drasavel.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView
import unnamed.FeedbackData

class SanctuFeedBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.sanctu_feed_back_view,
                this,
                true
            )
    }

    /**
     * Null or blank notes leave visibility unchanged, so a note shown by an earlier bind stays
     * visible.
     */
    fun showNote(note: String?) {
        if (!note.isNullOrBlank()) {
            findViewCached<SanctusTextView>(R.id.feed_note).visibility = View.VISIBLE
            findViewCached<SanctusTextView>(R.id.feed_note).text = note
        }
    }

    /**
     * Bind feedback data as follow:
     * title - Text to apper on feedback title
     * description - Text to appear on feedback description
     * note - Text to appear on feedback note
     * animation - Lottie animation
     * fillColor - Color used to background sharebutton
     * shadowColor - Color used as button shadow to sharebutton
     */
    fun bindFeedBackData(
        feedBackData: FeedbackData,
        shareListener: (View) -> Unit
    ) {
        findViewCached<SanctusTextView>(R.id.feed_title).text = feedBackData.title
        findViewCached<SanctusTextView>(R.id.feed_description).text = feedBackData.description

        showNote(feedBackData.note)

        // Lottie loads this name as an asset file.
        findViewCached<LottieAnimationView>(R.id.feed_animation).setAnimation(feedBackData.animation.fileName)

        findViewCached<SanctusShadowButton>(R.id.feed_share_button).setOnClickListener {
            // The listener receives the share layout, not the clicked button.
            shareListener.invoke(findViewCached<LinearLayout>(R.id.layoutShare))
        }

        // Unless this button set shadowColor in XML, the shadow passed here is replaced by the
        // darkened fill color.
        findViewCached<SanctusShadowButton>(R.id.feed_share_button).setColors(
            feedBackData.fillColor,
            feedBackData.shadowColor
        )
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks the view up once and keeps it in this view's cache.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // Entries are never cleared, so a view replaced under the same id keeps returning the old
        // one. Ids not found are not cached.
        val cached = viewCache[id]
        if (cached != null) return cached as T
        return findViewById<View>(id)?.also { viewCache[id] = it } as T
    }
}
