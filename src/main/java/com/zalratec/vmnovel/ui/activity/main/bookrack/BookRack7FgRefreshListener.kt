/*
 * Starts a network reload of the BookRack7Fg shelf on each pull. The indicator closes at once for
 * zero or one book, otherwise half a second later through BookRack7FgRefreshEnd.
 */
package com.zalratec.vmnovel.ui.activity.main.bookrack

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack7Fg
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout.RefreshLoadListener

/**
 * Refresh listener for BookRack7Fg. It matches the BookRack6Fg version except for the delayed
 * runnable it posts.
 */
class BookRack7FgRefreshListener (val fragment: BookRack7Fg) : RefreshLoadListener {
    override fun onRefresh() {
        // With at most one book the refresh ends at once; otherwise it is finished after a short delay
        if (fragment.viewModel.bookObservableList.isEmpty() || fragment.viewModel.bookObservableList.size <= 1) {
            fragment.viewModel.apiBookrackFromNet()
            // The indicator closes without waiting for the reload's answer.
            fragment.binding.refreshLayout.finishRefresh()
        } else {
            fragment.viewModel.apiBookrackFromNet()
            // BookRack7FgRefreshEnd gets this listener and runs 500 ms later.
            fragment.binding.refreshLayout.postDelayed(BookRack7FgRefreshEnd(this),500)
        }

    }

    /**
     * Loading more does nothing on this shelf.
     */
    override fun onLoad() {
    }

}
