package com.drasavel.tools

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Subclasses that add their own cached references can override clearViews but should still clear
 * this map.
 */
open class BaseFragment : Fragment() {
    
    // Cache de views por id, limpo quando a view é destruída
    val views: MutableMap<Int, View> = mutableMapOf()
    
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
    
    /**
     * Called after super.onDestroyView, so no cached view outlives the fragment's view.
     */
    open fun clearViews() {
        views.clear()
    }
}
