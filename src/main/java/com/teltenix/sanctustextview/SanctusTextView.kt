package com.teltenix.sanctustextview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import uk.co.chrisjenx.calligraphy.CalligraphyUtils
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView to display information typing simulating some characters per second
 */
class SanctusTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object

    /**
     * Exclusive end of the prefix shown next; text.length + 1 ticks cover empty through full text.
     */
    private var charIndex: Int = 0

    private var text: CharSequence = ""
    lateinit var finishAnimatedListener: () -> Unit
    // delay between two typed characters
    private var delayMillis: Long = 200
    lateinit var mHandler: Handler

    /**
     * Apply text to a animated simulating somebody that is typing
     */
    fun animateText(text: CharSequence, finishAnimatedListener: () -> Unit) {
        // One Handler for all calls, so the removeCallbacks below stops an earlier call's typing.
        if (!::mHandler.isInitialized) mHandler = Handler()
        this.finishAnimatedListener = finishAnimatedListener
        this.text = text
        charIndex = 0
        setText("")
        mHandler.removeCallbacks(typeRunnable)
        mHandler.postDelayed(typeRunnable, delayMillis)
    }

    private val typeRunnable = object : Runnable {
        override fun run() {
            // First tick shows an empty prefix; with "ab", ticks show "", "a", "ab" and the third
            // calls the listener.
            setText(text.subSequence(0, charIndex++))
            // charIndex has already been incremented, so equality still schedules the full-text
            // tick.
            if (charIndex <= text.length) {
                mHandler.postDelayed(this, delayMillis)
            } else {
                finishAnimatedListener()
            }
        }
    }

    fun applyFont() {
        CalligraphyUtils.applyFontToTextView(context, this, "fonts/Lato-Bold.ttf")
    }
}
