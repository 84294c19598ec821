package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * A long press on a history word of SearchAt or SearchAt8 takes that word off the screen's list,
 * its tag out of the tags, and the stored history without it.
 */
class HistoryLongClickListener(private val activity: Activity, private val word: String, private val tag: TextView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (activity) {
            is SearchAt -> activity.historySearchWords.remove(word)
            is SearchAt8 -> activity.historySearchWords = activity.historySearchWords - word
        }
        PrefsManager.removeSearchHistory(word)
        (tag.parent as? ViewGroup)?.removeView(tag)
        return true
    }
}
