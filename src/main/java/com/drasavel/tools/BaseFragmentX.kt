package com.drasavel.tools

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Same view cache as BaseFragment, for fragments that pass their layout id to the Fragment
 * constructor.
 */
open class BaseFragmentX(layout: Int) : Fragment(layout) {
    
    // Cache de views por id, como em BaseFragment
    val views: MutableMap<Int, View> = mutableMapOf()
    
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
    
    /**
     * Runs on every onDestroyView; overrides should keep clearing the map.
     */
    open fun clearViews() {
        views.clear()
    }
}
