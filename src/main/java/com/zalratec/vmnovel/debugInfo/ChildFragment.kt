/*
 * Shows one string in a selectable TextView inside a ScrollView, both built in code with no layout
 * file. onCreateView reads contextData once, so setContextData must be called before the view is
 * created. A later call changes only the field, not text already shown.
 */
package com.zalratec.vmnovel.debugInfo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

/**
 * One page of the debug screen: the text of one kind of debug information, scrollable and
 * selectable so it can be copied.
 */
class ChildFragment : Fragment() {

    private var contextData: String = ""

    fun setContextData(data: String) {
        contextData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val text = TextView(inflater.context)
        // Converts 12 dp to pixels: at a density of 3.0 this is 36, and at 1.5 it is 18, truncated
        // toward zero by toInt.
        val padding = (12 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.setTextIsSelectable(true)
        text.text = contextData
        val scroll = ScrollView(inflater.context)
        scroll.addView(text)
        return scroll
    }
}
