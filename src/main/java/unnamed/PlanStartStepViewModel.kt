/*
 * Picks one random set of start-step phrases from a sub-plan, or from the plan when there is no
 * sub-plan. It publishes that set, together with four colours resolved from resources, as a
 * one-time StartStepData event. The result is delivered with postValue, so loadStartStep may run
 * on any thread. transformToStepContent only copies each phrase's text and ref into the screen's
 * StepContent type, keeping their order.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.StartStepItem
import com.drasavel.plans.entity.StartStepItemContent
import com.drasavel.plans.entity.SubPlan
import com.teltenix.sanctusstartstepscreen.StartStepData
import com.teltenix.sanctusstartstepscreen.StepContent

class PlanStartStepViewModel(val context: Context):  BaseViewModel() {

    private val startStepData = MutableLiveData<SingleEvent<StartStepData>>()
    fun getStartStepData(): LiveData<SingleEvent<StartStepData>> = startStepData

    fun loadStartStep(plan: Plan?, subPlan: SubPlan?) {
        val startStep: List<StartStepItemContent>

        // The sub-plan takes precedence. If both arguments are null, plan!! throws
        // NullPointerException.
        if(subPlan != null) {
            // indices.random() throws NoSuchElementException when the list is empty. For example,
            // three entries give index 0, 1 or 2 with equal chance.
            val randomStep = subPlan.startStepPhrases.indices.random()
            val randomStartStep:StartStepItem = subPlan.startStepPhrases[randomStep]
            startStep = randomStartStep.phrases
        }else{
            val randomStep = plan!!.startStepPhrases.indices.random()
            val randomStartStep:StartStepItem = plan.startStepPhrases[randomStep]
            startStep = randomStartStep.phrases
        }

        // The colours are resolved from the context on every call, in the order background, tint,
        // text and card, followed by the content.
        val data = StartStepData(
            ColorResolver.getColor(context, Colors.startStepBackground),
            ColorResolver.getColor(context, Colors.startStepTint),
            ColorResolver.getColor(context, Colors.startStepText),
            ColorResolver.getColor(context, Colors.startStepCard),
            transformToStepContent(startStep)
        )

        startStepData.postValue(SingleEvent(data))
    }

    private fun transformToStepContent(
        list: List<StartStepItemContent>
    ): ArrayList<StepContent> {
        // A new list is built each time, with one StepContent per source item in the same order.
        val contentList = ArrayList<StepContent>()

        list.forEach {
            contentList.add(
                StepContent(
                    it.text,
                    it.ref
                )
            )
        }

        return contentList
    }
}
