package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.view.View
import android.widget.LinearLayout
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.ui.commonViews.TagsLayout

/**
 * The clear button of SearchAt's history: forgets the stored words, empties the words shown and
 * hides the history block.
 */
class HistoryClickListener(private val activity: SearchAt) : View.OnClickListener {
    override fun onClick(v: View?) {
        PrefsManager.clearSearchHistory()
        activity.historySearchWords.clear()
        activity.findViewById<TagsLayout>(R.id.mTags).removeAllViews()
        activity.findViewById<LinearLayout>(R.id.history_layout).visibility = View.GONE
    }
}
