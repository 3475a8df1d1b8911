/*
 * View model that, when created, builds the start-step screen data from color and string-array
 * resources. It publishes that data once, as a SingleEvent, through startStepData.
 */
package unnamed

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat
import com.drasavel.R

import com.teltenix.sanctusstartstepscreen.StartStepData
import com.teltenix.sanctusstartstepscreen.StepContent

class TercoStartStepViewModel(context: Context) : BaseViewModel() {

    private val startStepMutable = MutableLiveData<SingleEvent<StartStepData>>()
    val startStepData: LiveData<SingleEvent<StartStepData>> = startStepMutable
    /**
     * Declared before the init block, so it is already set when init calls buildStartSteps.
     */
    val context = context


    init {
        val startStepData = StartStepData(ContextCompat.getColor(context, R.color.start_step_background),
            ContextCompat.getColor(context, R.color.start_step_title),
            ContextCompat.getColor(context, R.color.start_step_text),
            ContextCompat.getColor(context, R.color.start_step_accent),
            buildStartSteps())
        // setValue must run on the main thread, so this view model has to be created there.
        startStepMutable.value = SingleEvent(startStepData)
    }
     fun buildStartSteps() : ArrayList<StepContent> {
        val startSteps : ArrayList<StepContent> = arrayListOf()
        val stepsTitle = context.resources.getStringArray(StringArrays.chaplet_start_phrases)
        val stepsMessage = context.resources.getStringArray(StringArrays.chaplet_start_sub_phrases)
        var index = 0
        for (title in stepsTitle) {
            // Titles and messages pair by index: 3 titles need at least 3 messages, and any extra
            // messages are ignored.
            val message = stepsMessage[index++]
            startSteps.add(StepContent(title, message))
        }
        return startSteps
    }
}
