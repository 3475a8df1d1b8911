/*
 * Builds challenge screen text: it either formats a string resource with one number or reads it
 * plain, and it bolds the coin amount and the talents label inside an earned message. It keeps no
 * state, and the caller supplies the Context.
 */
package unnamed

import com.drasavel.R

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

object ChallengeTextFormatter {

    fun getStringOrFormat(
        context: Context,
        shouldFormat: Boolean,
        stringId: Int,
        arg: Int
    ): String {
        // When shouldFormat is false, arg is ignored and the resource is read without format
        // arguments.
        return if (shouldFormat)
            context.getString(stringId, arg)
        else context.getString(stringId)
    }

    fun buildEarnedSpannable(context: Context, txtEarnedText: String, coins: String): Spannable {
        val spannable = SpannableString(txtEarnedText)
        // Only the first place where coins appears gets bold.
        val coinsIndex = txtEarnedText.indexOf(coins)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            coinsIndex,
            coinsIndex + coins.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val pointsLabel = context.getString(R.string.challenge_talents)

        // The talents label is bolded only at its first match, and only when present.
        if (txtEarnedText.contains(pointsLabel)) {
            val pointsIndex = txtEarnedText.indexOf(pointsLabel)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                pointsIndex,
                pointsIndex + pointsLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
