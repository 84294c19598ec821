/*
 * Receives the outcome of one search request through BaseObserver and routes it. A failure ends
 * the refresh layout's spinners. A non-empty result goes to a Runnable posted 200 ms later, which
 * reaches the activity through the shared activity field. An empty or unsuccessful result shows
 * the empty view or the end-of-list state. onFinish closes the loading dialog every time it runs.
 */
package com.zalratec.vmnovel.ui.activity.search

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt8
import com.zalratec.vmnovel.ui.commonViews.NoDataView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Handles one search request for a given query and page; the query text is kept so the result can
 * still be labelled after the input box changes.
 */
class SearchAt8SearchObserver(val activity: SearchAt8, val content: String, val page: Int) : BaseObserver<SearchResultResp>() {
    override fun getClassType(): Class<SearchResultResp> = SearchResultResp::class.java

    /**
     * Ends both the pull-to-refresh and the load-more, because either may have started this
     * request, then shows a toast.
     */
    override fun onFail(reason: String) {
        activity.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
        ToastUtils.showToast("网络异常")
    }

    override fun onFinish(suc: Boolean, result: SearchResultResp?, throwable: Throwable?) {
        super.onFinish(suc, result, throwable)
        activity.dismissLoadingDialog()
    }

    override fun onSuccess(searchResultResp: SearchResultResp) {
        // A failed code or a null result list falls through to the no-result handling below, the
        // same as an empty list.
        if (FunUtils.isSuccess(searchResultResp.code) && searchResultResp.result != null) {
            if (searchResultResp.result?.size!! > 0) {
                // This local shadows the query property, so the query itself is read through
                // this.content below.
                val content = activity.findViewById<EditText>(R.id.mSearchContentEt)
                // Search box is empty: no results are shown
                if (TextUtils.isEmpty(content.text.toString())) {
                    activity.setSearchRst(null, this.content)
                } else {
                    // The page is recorded only when results are accepted, so a failed or empty
                    // page leaves the current index unchanged.
                    activity.indexPage = page
                    if (page == 1) {
                        // Page 1 goes to SearchAt8FirstPageShow and later pages to
                        // SearchAt8NextPageShow. Both run 200 ms later on the refresh layout's
                        // handler.
                        activity.findViewById<SmartRefreshLayout>(R.id.mRefresh).postDelayed(SearchAt8FirstPageShow(this, searchResultResp), 200)
                    } else {
                        activity.findViewById<SmartRefreshLayout>(R.id.mRefresh).postDelayed(SearchAt8NextPageShow(this, searchResultResp), 200)
                    }
                }
                return
            }
        }

        // No results on the first page: show the empty view and log the query
        if (page == 1) {
            activity.findViewById<NoDataView>(R.id.mNoDataView).visibility = View.VISIBLE
            XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_NO_RESULT, content)
        } else {
            // A later page with no books, say page 3, marks the list as ended so load-more stops
            // asking, and indexPage keeps the last accepted page.
            ToastUtils.showSingleToast("已经到底部了")
            activity.findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMoreWithNoMoreData()
        }
    }
}
