/*
 * Each instance is bound to one SearchAt6, one word and one page. It finds mRefresh, mNoDataView
 * and layout_find_book by id in that activity and calls back into it, so all three views must
 * exist in its layout.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.ui.commonViews.NoDataView

/**
 * Handles one search request of SearchAt6 for the word content and page: page 1 replaces the list, a later page is appended, and the
 * page is kept as the activity's indexPage only when it brought books. An empty first page shows
 * the no-data view and find-a-book and logs the missed word; an empty later page ends loading more.
 */
class SearchResultObserver(val activity: SearchAt6, val content: String, val page: Int) : BaseObserver<SearchResultResp>() {
    override fun getClassType(): Class<SearchResultResp> = SearchResultResp::class.java

    override fun onFail(reason: String) {
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.mRefresh)
        // Both indicators are stopped, as the page is not consulted on failure.
        refresh.finishRefresh()
        refresh.finishLoadMore()
        ToastUtils.showToast("网络异常")
    }

    override fun onFinish(suc: Boolean, result: SearchResultResp?, throwable: Throwable?) {
        // super.onFinish runs first, then the loading dialog goes whatever suc is.
        super.onFinish(suc, result, throwable)
        activity.dismissLoadingDialog()
    }

    override fun onSuccess(searchResultResp: SearchResultResp) {
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.mRefresh)
        val books = searchResultResp.result
        // A success code with a null or empty result falls through to the no-result branch, just
        // as a failure code does.
        if (FunUtils.isSuccess(searchResultResp.code) && books != null && books.size > 0) {
            // Only pages that brought books are recorded: with pages 1 and 2 full and page 3
            // empty, indexPage stays 2.
            activity.indexPage = page
            if (page == 1) {
                activity.setSearchRst(searchResultResp, content)
                refresh.finishRefresh()
                // Re-arms loading more after an earlier search ended with no more data.
                refresh.setNoMoreData(false)
            } else {
                activity.addSearchRst(books)
                refresh.finishLoadMore()
            }
            return
        }
        if (page == 1) {
            refresh.finishRefresh()
            activity.findViewById<NoDataView>(R.id.mNoDataView).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.layout_find_book).visibility = View.VISIBLE
            // The missed word goes to the search log as well as to the statistics event below.
            LogUpUtils.getSearchLog("0", content, null, "0")
            XsApp.getInstance().onEventWithLabel(Statistics.SEARCH_NO_RESULT, content)
        } else {
            refresh.finishLoadMoreWithNoMoreData()
        }
    }
}
