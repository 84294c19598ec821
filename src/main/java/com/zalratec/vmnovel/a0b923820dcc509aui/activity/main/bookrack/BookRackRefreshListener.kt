package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack

import com.zalratec.vmnovel.commonViews.RefreshLoadLayout.RefreshLoadListener

/**
 * Pull-to-refresh of BookRack3Fg: reloads the shelf from the server. With at most one book the
 * indicator closes at once; otherwise it is closed 500 ms later.
 */
class BookRackRefreshListener(private val fragment: BookRack3Fg) : RefreshLoadListener {
    override fun onRefresh() {
        val refreshLayout = fragment.binding.refreshLayout
        fragment.viewModel.apiBookrackFromNet()
        if (fragment.viewModel.bookObservableList.size <= 1) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.postDelayed({ refreshLayout.finishRefresh() }, 500)
        }
    }

    override fun onLoad() {
    }
}
