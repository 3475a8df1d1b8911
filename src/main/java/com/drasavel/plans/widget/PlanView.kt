/*
 * A compound view that inflates one layout holding four alternative sections, each with a fixed
 * set of text views, and shows only the section picked by a plan's style string. bindPlan hides
 * every section, optionally enlarges all thirteen texts, then hands the style list to one bind
 * method, which shows its section and writes each entry's text and colour through applyStyle. All
 * child lookups go through a per-instance id-to-view map, so repeated binds skip findViewById.
 */
package com.drasavel.plans.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drasavel.R
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.TextStyles
import com.drasavel.widgets.SanctusTextView

class PlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Filled lazily by findCachedView; entries are never removed while this view lives.
     */
    private val viewCache = mutableMapOf<Int, View>()
    
    // Looks up a child view by id, remembering it for later lookups.
    private fun findCachedView(id: Int): View? {
        // A missing id returns null and is not cached, and the callers' non-null casts then throw.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    init {
        // Children must be attached to this view before any lookup, because findCachedView
        // searches only this view's own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.plan_view, this, true)

        // Without the centered attribute the default false applies, giving Gravity.START; the flag
        // sets only the four section containers' gravity, not the text views'.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PlanView, 0, 0)
        val centered: Boolean = ta.getBoolean(R.styleable.PlanView_centered, false)
        (findCachedView(R.id.plan_view_normal_one) as LinearLayout).gravity = if (centered) Gravity.CENTER else Gravity.START
        (findCachedView(R.id.plan_view_normal_two) as LinearLayout).gravity = if (centered) Gravity.CENTER else Gravity.START
        (findCachedView(R.id.plan_view_inside_four) as LinearLayout).gravity = if (centered) Gravity.CENTER else Gravity.START
        (findCachedView(R.id.plan_view_inside) as LinearLayout).gravity = if (centered) Gravity.CENTER else Gravity.START
        // The TypedArray is not read again after the centered flag, so it is returned here.
        ta.recycle()
    }

    fun applyStyle(styles: TextStyles, view: TextView, isSmall: Boolean = false) {
        // With the default locale, "Ave Maria" becomes "AVE MARIA" by default and "ave maria" when
        // isSmall is true.
        view.text = if (isSmall) styles.text.toLowerCase() else styles.text.toUpperCase()
        // A colour string parseColor cannot read, such as an empty one, makes it throw
        // IllegalArgumentException.
        view.setTextColor(Color.parseColor(styles.color.toUpperCase()))
    }

    /**
     * Chosen for "NORMAL_4"; fills the txtInsideFour* views and needs at least four styles, the
     * first two upper-cased and the last two lower-cased.
     */
    fun bindInside(styles: List<TextStyles>) {
        (findCachedView(R.id.plan_view_inside) as LinearLayout).visibility = View.VISIBLE
        applyStyle(styles[0], findCachedView(R.id.txtInsideFourOne) as SanctusTextView)
        applyStyle(styles[1], findCachedView(R.id.txtInsideFourTwo) as SanctusTextView)
        applyStyle(styles[2], findCachedView(R.id.txtInsideFourThree) as SanctusTextView, true)
        applyStyle(styles[3], findCachedView(R.id.txtInsideFourFour) as SanctusTextView, true)
    }
    /**
     * Chosen for "NORMAL_4_INSIDE"; fills the txtInside* views from at least four styles, only the
     * first upper-cased.
     */
    fun bindInsideFour(styles: List<TextStyles>) {
        (findCachedView(R.id.plan_view_inside_four) as LinearLayout).visibility = View.VISIBLE
        applyStyle(styles[0], findCachedView(R.id.txtInsideOne) as SanctusTextView)
        applyStyle(styles[1], findCachedView(R.id.txtInsideTwo) as SanctusTextView, true)
        applyStyle(styles[2], findCachedView(R.id.txtInsideThree) as SanctusTextView, true)
        applyStyle(styles[3], findCachedView(R.id.txtInsideFour) as SanctusTextView, true)
    }

    /**
     * Needs at least three styles; only the first is upper-cased.
     */
    fun bindNormalOne(styles: List<TextStyles>) {
        (findCachedView(R.id.plan_view_normal_one) as LinearLayout).visibility = View.VISIBLE
        applyStyle(styles[0], findCachedView(R.id.txtNormalOne) as SanctusTextView)
        applyStyle(styles[1], findCachedView(R.id.txtNormalTwo) as SanctusTextView, true)
        applyStyle(styles[2], findCachedView(R.id.txtNormalThree) as SanctusTextView, true)
    }

    /**
     * Needs at least two styles; the first is upper-cased, the second lower-cased.
     */
    fun bindNormalTwo(styles: List<TextStyles>) {
        (findCachedView(R.id.plan_view_normal_two) as LinearLayout).visibility = View.VISIBLE
        applyStyle(styles[0], findCachedView(R.id.txtNormalTwoOne) as SanctusTextView)
        applyStyle(styles[1], findCachedView(R.id.txtNormalTwoTwo) as SanctusTextView, true)
    }

    /**
     * 24F with setTextSize(float) is in sp. It also resizes views in hidden sections, and nothing
     * resets the size, so a later bind with isLargeTextSize false keeps 24.
     */
    fun applyLargeTextSize() {
        (findCachedView(R.id.txtNormalOne) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtNormalTwo) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtNormalThree) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideOne) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideTwo) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideThree) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideFour) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideFourOne) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideFourTwo) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideFourThree) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtInsideFourFour) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtNormalTwoOne) as SanctusTextView).setTextSize(24F)
        (findCachedView(R.id.txtNormalTwoTwo) as SanctusTextView).setTextSize(24F)
    }

    /**
     * Hiding all four sections first means a reused view shows only the current plan's section; a
     * style that matches no branch leaves every section hidden.
     */
    fun bindPlan(plan: Plan, isLargeTextSize:Boolean = false) {

        (findCachedView(R.id.plan_view_normal_one) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.plan_view_normal_two) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.plan_view_inside_four) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.plan_view_inside) as LinearLayout).visibility = View.GONE
        
        if(isLargeTextSize){
            applyLargeTextSize()
        }

        // Matching is exact and case-sensitive, so "normal_1" selects nothing.
        when (plan.style) {
            "NORMAL_1" -> {
                bindNormalOne(plan.textStyles)
            }
            "NORMAL_2" -> {
                bindNormalTwo(plan.textStyles)
            }
            "NORMAL_4_INSIDE" -> {
                bindInsideFour(plan.textStyles)
            }
            "NORMAL_4" -> {
                bindInside(plan.textStyles)
            }
        }
    }
}
