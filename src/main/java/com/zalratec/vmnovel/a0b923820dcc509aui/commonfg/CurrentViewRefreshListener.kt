/*
 * Forwards the refresh layout's pull-to-refresh and load-more gestures to FreshRecyclerViewVM page
 * loads.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonfg

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

internal class CurrentViewRefreshListener(private val viewModel: FreshRecyclerViewVM) : OnRefreshLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page_index is not advanced here; setColumnData moves it forward only after the requested
        // page returns books.
        viewModel.loadData(viewModel.page_index + 1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.let {
            it.page_index = 1
            it.loadData(it.page_index)
        }
    }
}
