/*
 * Builds the novena start screen and publishes it once as a SingleEvent on startStep. It picks a
 * phrase array from resources, resolves four colours from the context, and wraps the phrases as
 * StepContent entries in a StartStepData. When at least one day is done, a random array is looked
 * up by name and its last string becomes a phrase attached to the step before it. Otherwise the
 * default array is shown in full.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltenix.novena.entity.Novena
import com.teltenix.sanctusstartstepscreen.StartStepData
import com.teltenix.sanctusstartstepscreen.StepContent

class NovenaStartStepViewModel(
    val context: Context
) : BaseViewModel() {

    companion object

    private val mutableStartStep = MutableLiveData<SingleEvent<StartStepData>>()

    val startStep: LiveData<SingleEvent<StartStepData>>
        get() = mutableStartStep

    private fun toStepContents(contents: Array<String>) = arrayListOf<StepContent>().apply {
        contents.forEach {
            add(StepContent(it))
        }
    }

    /**
     * Drops the last string and attaches phrase to the second-to-last one. Example: ["a","b","c"]
     * gives "a" with null and "b" with the phrase, and "c" is skipped. A one-element array yields
     * an empty list.
     */
    private fun toStepContentsWithPhrase(contents: Array<String>, phrase: String) = arrayListOf<StepContent>().apply {
        var cont = 0
        contents.forEach {
            val current = cont++
            if (current != contents.size-1) {
                add(StepContent(it, when(current) {
                    contents.size-2 -> phrase
                    else -> null
                }))
            }
        }
    }

    private fun getStartPhrases(novena: Novena): Array<String> {
        val count = novena.days.count { it.done }
        return when (count > 0) {
            true -> {
                // The inclusive range 1..12 means arrays novena_start_phrases_1 through
                // novena_start_phrases_12 must exist; getIdentifier returns 0 when a name is not
                // found.
                val phrasesIndex = (1..12).random()
                val identifier = context.resources.getIdentifier(
                        "novena_start_phrases_${phrasesIndex}",
                        "array",
                        context.packageName)
                context.resources.getStringArray(identifier)
            }
            else -> context.resources.getStringArray(ArrayRes.defaultStartPhrases)
        }
    }

    fun publishStartStep(novena: Novena) {
        val phrases = getStartPhrases(novena)
        val backgroundColor = ContextCompat.getColor(context, ColorRes.background)
        val titleColor = ContextCompat.getColor(context, ColorRes.title)
        val textColor = ContextCompat.getColor(context, ColorRes.text)
        val accentColor = ContextCompat.getColor(context, ColorRes.accent)
        // This repeats the test from getStartPhrases, so random arrays always take the phrase
        // split and the default array never does.
        val count = novena.days.count { it.done }
        val contentSteps = when (count > 0) {
            // phrases must be non-empty, or the index size-1 is -1 and throws.
            true -> toStepContentsWithPhrase(phrases, phrases[phrases.size-1])
            else -> toStepContents(phrases)
        }
        val startStep = StartStepData(
            backgroundColor,
            titleColor,
            textColor,
            accentColor,
            contentSteps)
        // LiveData.value must be set on the main thread.
        mutableStartStep.value = SingleEvent(startStep)
    }

}
