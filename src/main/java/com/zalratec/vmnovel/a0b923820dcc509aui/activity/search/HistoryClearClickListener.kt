/*
 * Clears SearchAt6's search history both in PrefsManager's store and on screen: it replaces the
 * activity's word list with a new empty one and hides the history views.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.view.View
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.ui.commonViews.TagsLayout

/**
 * The clear button of SearchAt6's history: forgets the stored words, empties the words shown and
 * hides the history block and its title.
 */
class HistoryClearClickListener(private val activity: SearchAt6) : View.OnClickListener {
    override fun onClick(v: View?) {
        PrefsManager.clearSearchHistory()
        // This assigns a new list instead of calling clear(), so anything still holding the old
        // list keeps its words.
        activity.historySearchWords = ArrayList()
        activity.findViewById<TagsLayout>(R.id.mTags).removeAllViews()
        activity.findViewById<View>(R.id.history_layout).visibility = View.GONE
        activity.findViewById<View>(R.id.it_search_title).visibility = View.GONE
    }
}
