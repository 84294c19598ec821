/*
 * Runnable posted 200 ms after a response for page 2 or later. It reads the activity through the
 * observer and closes the load-more spinner the swipe opened.
 */
package com.zalratec.vmnovel.ui.activity.search

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp

/**
 * A later page of a search by SearchAt7SearchObserver: appends its books and ends the load-more.
 */
class SearchAt7NextPageShow(private val observer: SearchAt7SearchObserver, private val searchResultResp: SearchResultResp) : Runnable {
    override fun run() {
        // A null result skips the append, but the load-more still finishes.
        searchResultResp.result?.let { observer.activity.addSearchRst(it) }
        observer.activity.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
    }
}
