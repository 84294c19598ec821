/*
 * Runnable posted for a page-1 response of SearchAt8SearchObserver and run on the UI thread. It
 * fills the list through the activity and query held by that observer. Resetting no-more-data lets
 * a new query load more pages after an earlier one reached its end.
 */
package com.zalratec.vmnovel.ui.activity.search

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp

/**
 * The first page of a search by SearchAt8SearchObserver: replaces the list with its books and ends the
 * refresh, with loading more allowed again.
 */
class SearchAt8FirstPageShow(private val observer: SearchAt8SearchObserver, private val searchResultResp: SearchResultResp) : Runnable {
    override fun run() {
        observer.activity.setSearchRst(searchResultResp, observer.content)
        val refresh = observer.activity.findViewById<SmartRefreshLayout>(R.id.mRefresh)
        refresh.finishRefresh()
        refresh.setNoMoreData(false)
    }
}
