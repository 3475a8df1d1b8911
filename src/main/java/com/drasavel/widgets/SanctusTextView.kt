/*
 * A TextView that loads its font from the fonts/ asset folder, chosen by the font XML attribute at
 * construction or later by applyFont.
 */
package com.drasavel.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.drasavel.R
import uk.co.chrisjenx.calligraphy.CalligraphyUtils

class SanctusTextView : TextView {
  constructor(context: Context, attrs: AttributeSet): super(context, attrs){
    applyFontFromAttributes(attrs)
  }

  fun applyFontFromAttributes(attrs: AttributeSet) {
    val attributeArray = context.obtainStyledAttributes(attrs,R.styleable.SanctusTextView,0,0)
    // Falls back to Lato-Regular.ttf when the attribute is absent; either name is prefixed with
    // fonts/.
    val fontName = attributeArray.getString(R.styleable.SanctusTextView_font) ?: "Lato-Regular.ttf"
    CalligraphyUtils.applyFontToTextView(context,this,"fonts/$fontName")
    attributeArray.recycle()
  }

  fun applyFont(font:String){
    CalligraphyUtils.applyFontToTextView(context,this,"fonts/$font")
  }

  companion object

}
