/*
 * Turns backend plan payloads into the plans domain entities, with one stateless function per
 * payload type. toPlans maps every plan through toPlan, which builds the nested title styles,
 * sub-plans, days and start-step items with the matching helpers. The plan's start-step phrases
 * are mapped once for the plan itself and once more for every sub-plan, so each SubPlan carries
 * its own mapped list together with its parent plan's name.
 */
package unnamed

import com.drasavel.plans.backend.ListPlansPayload
import com.drasavel.plans.backend.PlanPayload
import com.drasavel.plans.backend.StartStepItemContentPayload
import com.drasavel.plans.backend.StartStepItemPayload
import com.drasavel.plans.backend.SubPlanDayPayload
import com.drasavel.plans.backend.SubPlanPayload
import com.drasavel.plans.backend.TitleStylesPayload
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.StartStepItem
import com.drasavel.plans.entity.StartStepItemContent
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay
import com.drasavel.plans.entity.TextStyles

object PlanPayloadMapper {

    fun toPlan(payload: PlanPayload): Plan {
        return payload.run {
            // Arguments are positional, so their order must follow Plan's constructor parameters.
            Plan(
                name,
                description,
                category,
                img_background,
                img_days_bg,
                color_primary,
                color_seconday,
                style,
                title_styles.map {
                    toTextStyles(it)
                },
                sub_plans.map {
                    // Each sub-plan receives the parent's name and the raw start-step payloads,
                    // not the items mapped further down.
                    toSubPlan(it, payload.name, payload.start_step_phrases)
                },
                sub_plan_days.mapIndexed { index, dayReadsResponse ->
                    toSubPlanDay(dayReadsResponse, index)
                },
                start_step_phrases.map {
                    toStartStepItem(it)
                }
            )
        }
    }

    fun toStartStepItem(payload: StartStepItemPayload): StartStepItem {
        return StartStepItem(payload.phrases.map {
            toStartStepItemContent(it)
        })
    }

    fun toStartStepItemContent(payload: StartStepItemContentPayload): StartStepItemContent {
        return StartStepItemContent(payload.text, payload.ref)
    }

    fun toSubPlan(payload: SubPlanPayload, planName: String, startStepPhrases: ArrayList<StartStepItemPayload>): SubPlan {
        return payload.run {
            // Each sub-plan numbers its own days from 0, so the first day of every sub-plan starts
            // unlocked.
            SubPlan(
                name,
                planName,
                img_background,
                img_days_bg,
                color,
                sub_plan_days.mapIndexed { index, dayReadsResponse ->
                    toSubPlanDay(dayReadsResponse, index)
                },
                startStepPhrases.map {
                    toStartStepItem(it)
                }
            )
        }
    }

    /**
     * Day 0 starts unlocked; every later day starts locked. For example, index 2 gives locked true.
     */
    fun toSubPlanDay(payload: SubPlanDayPayload, index: Int): SubPlanDay {
        return payload.run {
            // position records the index from mapIndexed; for example, the third day gets position
            // 2.
            SubPlanDay(
                title,
                day_reads,
                locked = (index != 0),
                position = index
            )
        }
    }

    fun toTextStyles(payload: TitleStylesPayload): TextStyles {
        return payload.run {
            TextStyles(text, font, color, size)
        }
    }
    /**
     * An empty plans list gives an empty result.
     */
    fun toPlans(payload: ListPlansPayload): List<Plan> {
        return payload.plans.map {
            toPlan(it)
        }
    }
}
