/*
 * Shows a multi-step intro screen: bind colors the inflated layout, builds one bar indicator per
 * step plus a trailing one, and shows the first step. Each tap on layoutNext runs nextStep, which
 * advances currentStep, sets the title and body, lights the matching indicator, reveals btnStart
 * on the last step and calls finishListener once past it. btnStart and btnSkip call finishListener
 * straight away. Each bind call appends more indicators to stepViews and layoutSteps.
 */
package com.teltenix.sanctusstartstepscreen

import com.drasavel.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView

class StartStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Index of the step on screen; showStep reads it to choose which indicator to light, so it
     * must be updated before showStep runs.
     */
    var currentStep = 0

    /**
     * Indicators in layout order, one per step plus the trailing one, so stepViews[i] belongs to
     * step i.
     */
    private val stepViews: ArrayList<View> = arrayListOf()

    init {
        LayoutInflater.from(context).inflate(
            R.layout.ss_screen_start_step,
            this,
            true
        )
    }

    fun showBody(body: String?) = if (body.isNullOrBlank()) Unit else {
        findViewById<SanctusTextView>(R.id.txtBody).visibility = View.VISIBLE
        findViewById<SanctusTextView>(R.id.txtBody).text = body
    }

    fun createStepIndicator(
        cloudColor: Int,
        addMargin: Boolean = true,
        dimmed: Boolean = true
    ): View {
        val v = View(context)
        v.setBackgroundColor(cloudColor)
        // Width 0 with weight 1 splits layoutSteps' width equally among the indicators; marginEnd
        // 10 is in pixels.
        val params = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        if (addMargin) {
            params.marginEnd = 10
        } else {
            params.marginEnd = 0
        }
        v.layoutParams = params
        v.alpha = if (dimmed) 0.3f else 1.0f
        return v
    }

    fun bind(
        startStepData: StartStepData,
        finishListener: () -> Unit
    ) {
        addSteps(startStepData.cloudColor, startStepData.stepContentList)
        findViewById<FrameLayout>(R.id.rootLayout).setBackgroundColor(startStepData.backgroundColor)
        findViewById<ImageView>(R.id.imgCloudTop).setColorFilter(startStepData.cloudColor)
        findViewById<ImageView>(R.id.imgCloudBottom).setColorFilter(startStepData.cloudColor)
        findViewById<SanctusTextView>(R.id.txtTitle).setTextColor(startStepData.textColor)
        findViewById<SanctusTextView>(R.id.txtBody).setTextColor(startStepData.textColor)
        findViewById<SanctusShadowButton>(R.id.btnStart).setColorTextAndShadow(
            startStepData.textColor,
            startStepData.shadowColor
        )
        findViewById<FrameLayout>(R.id.layoutNext).setOnClickListener {
            nextStep(
                finishListener,
                startStepData.stepContentList
            )
        }
        listOf<View>(
            findViewById<SanctusShadowButton>(R.id.btnStart),
            findViewById<SanctusTextView>(R.id.btnSkip)
        ).forEach { it.setOnClickListener { finishListener() } }
    }

    fun showStep(step: StepContent) {
        findViewById<SanctusTextView>(R.id.txtTitle).text = step.title
        showBody(step.body)
        // Earlier indicators keep full alpha, so lit bars accumulate as the user advances.
        stepViews[currentStep].alpha = 1f
    }

    fun nextStep(finishListener: () -> Unit, stepContentList: ArrayList<StepContent>) {
        currentStep++
        when (currentStep) {
            // The branches are checked in order: with 3 steps, taps move currentStep to 1 (show
            // step), then 2, which is size-1 (reveal btnStart and show step), then 3, which is
            // size (finish). With 1 step, the first tap finishes.
            stepContentList.size -> finishListener()
            stepContentList.size - 1 -> {
                findViewById<SanctusShadowButton>(R.id.btnStart).visibility = View.VISIBLE
                findViewById<SanctusTextView>(R.id.txtSkip).visibility = View.GONE
                showStep(stepContentList[currentStep])
            }
            in stepContentList.indices -> {
                showStep(stepContentList[currentStep])
            }
        }
    }

    fun addSteps(cloudColor: Int, stepContentList: ArrayList<StepContent>) {
        // One indicator per step, only the first one starts fully visible
        for (i in stepContentList.indices) {
            val vStep = createStepIndicator(cloudColor, dimmed = i != 0)
            stepViews.add(vStep)
            findViewById<LinearLayout>(R.id.layoutSteps).addView(vStep)
        }
        // Trailing indicator without end margin
        val vLast = createStepIndicator(cloudColor, false)
        stepViews.add(vLast)
        findViewById<LinearLayout>(R.id.layoutSteps).addView(vLast)
        // Throws on an empty list, so stepContentList needs at least one step.
        showStep(stepContentList[0])
    }
}
