/*
 * Lays out a row of tappable menu labels inside an inflated container. addItems creates one
 * SanctusTextView per MenuItem, appends it to the container and records it in listViews. editItems
 * then restyles those existing views by index from a new item list. bindItem gives selected items
 * bold text and their own background, and gives the rest regular text on a white background.
 */
package com.drasavel.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.drasavel.R
import unnamed.MenuItem
import unnamed.ViewIds

class MenuWithItemsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the views in the order they were added, and editItems depends on that order.
     */
    var listViews : ArrayList<SanctusTextView> = ArrayList()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_menu_item, this, true)
    }

    fun addItems(menuItems: List<MenuItem>, onItemClick : (MenuItem) -> Unit){
        menuItems.forEach { item ->
            val textView = View.inflate(context, R.layout.item_menu, null) as SanctusTextView
            textView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = 8
            textView.text = item.title
            bindItem(textView, item, onItemClick)
            listViews.add(textView)
            this@MenuWithItemsView.findViewById<LinearLayout>(ViewIds.menu_items_container)
                .addView(textView)
        }
    }

    /**
     * Each view takes the item at its own index, so `items` needs at least listViews.size entries,
     * and any extra entries are ignored.
     */
    fun editItems(items: List<MenuItem>, onItemClick : (MenuItem) -> Unit){
        listViews.forEachIndexed { index, view ->
            bindItem(view, items[index], onItemClick)
        }
    }

    private fun bindItem(view : SanctusTextView, item: MenuItem, listener : (MenuItem) -> Unit){
        if(item.isSelected) {
            view.applyFont("Lato-Bold.ttf")
            view.background = context.resources.getDrawable(item.backgroundSelected)
            view.setTextColor(Color.WHITE)
        }else {
            view.applyFont("Lato-Regular.ttf")
            view.background = context.resources.getDrawable(R.drawable.bg_rounded_menu_white)
            view.setTextColor(Color.BLACK)
        }
        // The click listener is replaced on every bind, so a click reports the item from the
        // latest bind.
        view.setOnClickListener { listener.invoke(item) }
    }


}
