/*
 * Stateless helpers that fill plan icons, titles and progress text. Icons prefer a bundled
 * drawable found by name and fall back to loading a remote URL. Titles split a sub-plan name on an
 * asterisk into a title and a coloured subtitle.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan

object PlanImageLoader {
    fun loadPlanIcon(context: Context, plan: Plan, imgPlan: ImageView) {
        // getIdentifier returns 0 when no drawable has that name, which sends the plan to the URL
        // path with the default placeholder.
        val resourceId = context.resources.getIdentifier(plan.imgIconCardResourceName, "drawable", context.packageName)
        if (resourceId <= 0) {
            imgPlan.loadImage(plan.imgIconCardUrl, context, placeholder = ImagePlaceholders.defaultIcon)
        } else {
            imgPlan.setImageResource(resourceId)
        }
    }

    fun loadSubPlanIcon(context: Context, plan: SubPlan, imgPlan: ImageView) {
        val resourceId = context.resources.getIdentifier(plan.imgIconCardResourceName, "drawable", context.packageName)
        if (resourceId <= 0) {
            imgPlan.loadImage(plan.imgIconCardUrl, context, placeholder = ImagePlaceholders.defaultIcon)
        } else {
            imgPlan.setImageResource(resourceId)
        }
    }

    fun bindSubPlanTitle(subPlan: SubPlan, txtTitle: TextView, txtSubTitle: TextView) {
        val name = subPlan.name
        if (name.contains("*")) {
            // A name such as "Day one*Rest" shows "Day one" as the title and "Rest" as the
            // subtitle; any pieces after a second asterisk are dropped.
            val nameTitle = name.split("*")
            txtTitle.text = nameTitle[0]
            txtSubTitle.text = nameTitle[1]
            // Color.parseColor throws IllegalArgumentException if the sub-plan color is not a
            // parseable color string.
            txtSubTitle.setTextColor(Color.parseColor(subPlan.color))
            txtSubTitle.visibility = View.VISIBLE
        } else {
            txtTitle.text = subPlan.name
            txtSubTitle.visibility = View.GONE
        }
    }

    fun getPlanSubtitle(context: Context, plan: Plan): String {
        // A plan without sub-plans counts its days instead. For example, 7 days with 3 done passes
        // 3 and 7 to the progress string.
        return if (plan.subPlans.isEmpty()) {
            val needTotal = plan.subPlansDays.size
            val doneCount = plan.subPlansDays.count { it.done}
            context.getString(Strings.subPlanDaysProgress, doneCount, needTotal)
        } else {
            val needTotal = plan.subPlans.size
            val doneCount = plan.subPlans.count { it.done}
            context.getString(Strings.planSubPlansProgress, doneCount, needTotal)
        }
    }
}
