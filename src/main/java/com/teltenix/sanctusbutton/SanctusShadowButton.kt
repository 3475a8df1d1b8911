/*
 * Draws a button whose background is a rounded fill layered over a darker shadow strip, and swaps
 * between a normal and a pressed drawable as the finger goes down, moves and lifts. The
 * constructor applies the font and reads the XML attributes into the color, radius, height and
 * raised fields. updateColors then turns those fields into the two LayerDrawables and the padding.
 * It runs after inflation, on setEnabled and on each color setter. onTouch only switches between
 * these prepared drawables and paddings, so touches change nothing until updateColors has run
 * once.
 */
package com.teltenix.sanctusbutton

import com.drasavel.R
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import uk.co.chrisjenx.calligraphy.CalligraphyUtils

/**
 *
 *     ** CUSTOMIZATION
 *
 *       A. fillColor: Backround color
 *       B. shadowColor: Shadow color
 *       C. shadowHeight: Distance between button and shadow
 *       D. cornerRadius: size of corner radius
 *       E. raised: the option to have a shadowed button or a flat button
 *       F. textSize
 *
 */
class SanctusShadowButton : AppCompatButton, View.OnTouchListener {
    /**
     * Built by updateColors and only swapped in by onTouch; both stay null until the first
     * updateColors call, which applyBackground tolerates.
     */
    private var pressedBackground: Drawable? = null
    private var normalBackground: Drawable? = null

    //Defaults
    private var hasCustomShadowColor = false

    private var raised = true
    private var fillColor = ContextCompat.getColor(context, R.color.sanctus_fill)
    private var shadowColor = ContextCompat.getColor(context, R.color.sanctus_shadow)
    private var shadowHeight = resources.getDimensionPixelSize(R.dimen.sanctus_shadow_height)
    private var cornerRadius = resources.getDimensionPixelSize(R.dimen.sanctus_corner_radius)

    /**
     * Base padding in pixels that every setPadding call adds shadowHeight to; the pressed state
     * uses paddingBottom alone, so it is then the whole bottom gap.
     */
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 3


    /**
     * The constructor requires a non-null AttributeSet, and no background exists yet here: the
     * drawables are first built in onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupFont()
        readAttributes(context, attrs)
        setOnTouchListener(this)
    }

    private fun setupFont() {
        //Can be changed, provided font must be located at assets/fonts
        CalligraphyUtils.applyFontToTextView(
            context, this, "fonts/Lato-Black.ttf"
        )
        setTextColor(Color.WHITE)

        // Clearing the state list animator removes the platform's elevation change on press,
        // leaving the drawables as the only press feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stateListAnimator = null
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val customAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.SanctusShadowButton, 0, 0
        )
        // Only attributes actually set in XML are visited, so unset ones keep the resource
        // defaults from the field initializers.
        val numAttrs = customAttrs.indexCount
        for (i in 0 until numAttrs) {
            val attr = customAttrs.getIndex(i)
            if (attr == R.styleable.SanctusShadowButton_raised) {
                raised = customAttrs.getBoolean(attr, true)
            } else if (attr == R.styleable.SanctusShadowButton_fillColor) {
                fillColor = customAttrs.getColor(attr, resources.getColor(R.color.sanctus_fill))
            } else if (attr == R.styleable.SanctusShadowButton_shadowColor) {
                shadowColor =
                    customAttrs.getColor(attr, resources.getColor(R.color.sanctus_shadow))
                // Marks the shadow as chosen, so updateColors no longer replaces it with the
                // darkened fill.
                hasCustomShadowColor = true
            } else if (attr == R.styleable.SanctusShadowButton_shadowHeight) {
                shadowHeight = customAttrs.getDimensionPixelSize(
                    attr,
                    resources.getDimension(R.dimen.sanctus_shadow_height).toInt()
                )
            } else if (attr == R.styleable.SanctusShadowButton_cornerRadius) {
                cornerRadius = customAttrs.getDimensionPixelSize(
                    attr,
                    resources.getDimension(R.dimen.sanctus_corner_radius).toInt()
                )
            } else if (attr == R.styleable.SanctusShadowButton_textSize) {
                // Read as a plain float and passed to TextView's setter, which treats it as sp;
                // the attribute must be declared with a float format.
                textSize = customAttrs.getFloat(attr, 16f)
            }
        }
        customAttrs.recycle()
    }

    private fun updateColors() {
        val alpha = Color.alpha(fillColor)
        val hsv = FloatArray(3)
        Color.colorToHSV(fillColor, hsv)
        // Lowers the HSV value by 20% to darken the fill while keeping hue and alpha: a value of
        // 1.0 becomes 0.8.
        hsv[2] *= 0.8f
        if (!hasCustomShadowColor) shadowColor =
            Color.HSVToColor(alpha, hsv)

        if (isEnabled) {
            if (raised) {
                // Pressed: the top layer is transparent, so the fill-colored lower layer is pushed
                // down by shadowHeight and the face appears to sink over where the shadow was.
                pressedBackground =
                    createLayerDrawable(cornerRadius, Color.TRANSPARENT, fillColor)
                // Normal: the shadow layer covers the full bounds and the fill stops shadowHeight
                // above the bottom, leaving a shadow strip shadowHeight tall.
                normalBackground =
                    createLayerDrawable(cornerRadius, fillColor, shadowColor)
            } else {
                // Zeroing the height removes both the inset and the extra padding; nothing
                // restores it, so a flat button stays flat.
                shadowHeight = 0
                pressedBackground =
                    createLayerDrawable(cornerRadius, shadowColor, Color.TRANSPARENT)
                normalBackground =
                    createLayerDrawable(cornerRadius, fillColor, Color.TRANSPARENT)
            }
        } else {
            //Calculate unselected color grey
            Color.colorToHSV(fillColor, hsv)
            // The fill is converted to HSV again, undoing the darkening, and its saturation drops
            // to a quarter to grey it; this overwrites shadowColor even when it was custom.
            hsv[1] *= 0.25f
            shadowColor = Color.HSVToColor(alpha, hsv)
            // Both states use the same color, so a disabled button shows no press change.
            pressedBackground =
                createLayerDrawable(cornerRadius, shadowColor, Color.TRANSPARENT)
            normalBackground =
                createLayerDrawable(cornerRadius, shadowColor, Color.TRANSPARENT)
        }
        applyBackground(normalBackground)
        // Normal padding adds shadowHeight at top and bottom: with shadowHeight 6 and the default
        // base, that is top 6 and bottom 9.
        setPadding(
            paddingLeft,
            paddingTop + shadowHeight,
            paddingRight,
            paddingBottom + shadowHeight
        )
    }

    /**
     * Allows you to programatically set colors
     */
    fun setColors(mFillColor: Int, mShadowColor: Int) {
        fillColor = mFillColor
        // The passed shadow only survives when hasCustomShadowColor is already true; otherwise
        // updateColors replaces it with the fill darkened by 20%.
        shadowColor = mShadowColor
        updateColors()
    }

    /**
     * Sets the text color and a shadow color that the darkened fill no longer replaces.
     */
    fun setColorTextAndShadow(mTextColor: Int, mShadowColor: Int) {
        setTextColor(mTextColor)
        shadowColor = mShadowColor
        hasCustomShadowColor = true
        updateColors()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Backgrounds are first built here, once the XML attributes are in the fields.
        updateColors()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                applyBackground(pressedBackground)
                // Pressed padding keeps the top offset but drops shadowHeight from the bottom, so
                // centered text moves down by half of shadowHeight: top 6 and bottom 3 instead of
                // 6 and 9.
                setPadding(
                    paddingLeft,
                    paddingTop + shadowHeight,
                    paddingRight,
                    paddingBottom
                )
            }
            MotionEvent.ACTION_MOVE -> {
                val r = Rect()
                view.getLocalVisibleRect(r)
                // Restores the normal look only when the point lies outside the visible rect both
                // when shifted down and when shifted up by three shadow heights. With a 48 px rect
                // and shadowHeight 6, y=60 tests 78 and 42; 42 is inside, so the button stays
                // pressed. y=70 tests 88 and 52, and the button releases. There is no horizontal
                // tolerance, and moving back in does not press the button again.
                if (!r.contains(
                        motionEvent.x.toInt(),
                        motionEvent.y.toInt() + shadowHeight * 3
                    ) && !r.contains(
                        motionEvent.x.toInt(),
                        motionEvent.y.toInt() - shadowHeight * 3
                    )
                ) {
                    applyBackground(normalBackground)
                    setPadding(
                        paddingLeft,
                        paddingTop + shadowHeight,
                        paddingRight,
                        paddingBottom + shadowHeight
                    )
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                applyBackground(normalBackground)
                setPadding(
                    paddingLeft,
                    paddingTop + shadowHeight,
                    paddingRight,
                    paddingBottom + shadowHeight
                )
            }
        }
        // Returning false lets the view's own touch handling run, so clicks still fire.
        return false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Rebuilds the drawables so the greyed or normal look follows the enabled state.
        updateColors()
    }

    private fun createLayerDrawable(
        radius: Int,
        fillColor: Int,
        shadowColor: Int
    ): LayerDrawable {
        val r = radius.toFloat()
        // Eight values give the x and y radii for all four corners.
        val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
        val fillShape = ShapeDrawable(RoundRectShape(outerR, null, null))
        fillShape.paint.color = fillColor
        val shadowShape = ShapeDrawable(RoundRectShape(outerR, null, null))
        shadowShape.paint.color = shadowColor
        // Layer 0, the shadow, is drawn first, under layer 1, the fill.
        val drawables = arrayOf<Drawable>(shadowShape, fillShape)
        val layerDrawable = LayerDrawable(drawables)
        // The shadow layer fills the bounds only for a raised button with a visible fill;
        // otherwise it is pushed down by shadowHeight, which makes the pressed state look sunk.
        if (raised && fillColor != Color.TRANSPARENT) layerDrawable.setLayerInset(
            0,
            0,
            0,
            0,
            0
        ) else layerDrawable.setLayerInset(0, 0, shadowHeight, 0, 0)
        // The fill always stops shadowHeight above the bottom; in flat mode shadowHeight is 0, so
        // both insets are zero.
        layerDrawable.setLayerInset(1, 0, 0, 0, shadowHeight)
        return layerDrawable
    }

    private fun applyBackground(drawable: Drawable?) {
        // Skipping null means touches before the first updateColors leave the current background
        // alone.
        if (drawable == null) return
        background = drawable
    }

    companion object
}
