/*
 * One long press runs three removals in order: SearchAt6 gets a copy of its list without the word,
 * PrefsManager drops the word from storage, and the tag view is detached from its parent.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

/**
 * A long press on a history word of SearchAt6 takes that word off the screen's list and its tag
 * out of the tags, and the stored history without it.
 */
class HistoryTagLongClickListener(private val activity: SearchAt6, private val word: String, private val tag: TextView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.historySearchWords = activity.historySearchWords - word
        PrefsManager.removeSearchHistory(word)
        (tag.parent as? ViewGroup)?.removeView(tag)
        // True consumes the press.
        return true
    }
}
