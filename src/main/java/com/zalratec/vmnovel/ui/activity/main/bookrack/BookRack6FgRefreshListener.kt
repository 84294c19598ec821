/*
 * Reads the fragment's view model and binding through the public fragment property, which
 * BookRack6FgRefreshEnd also uses to close the indicator later.
 */
package com.zalratec.vmnovel.ui.activity.main.bookrack

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack6Fg
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout.RefreshLoadListener

/**
 * Refresh listener for the BookRack6Fg shelf. It reloads the shelf from the network on every pull,
 * whatever the book count.
 */
class BookRack6FgRefreshListener (val fragment: BookRack6Fg) : RefreshLoadListener {
    override fun onRefresh() {
        // With at most one book the refresh ends at once; otherwise it is finished after a short delay
        if (fragment.viewModel.bookObservableList.isEmpty() || fragment.viewModel.bookObservableList.size <= 1) {
            // The reload is only started; the indicator closes without waiting for its answer.
            fragment.viewModel.apiBookrackFromNet()
            fragment.binding.refreshLayout.finishRefresh()
        } else {
            fragment.viewModel.apiBookrackFromNet()
            // Passes this listener to BookRack6FgRefreshEnd, which runs after 500 ms instead of
            // finishing the refresh here.
            fragment.binding.refreshLayout.postDelayed(BookRack6FgRefreshEnd(this),500)
        }

    }

    /**
     * Loading more does nothing on this shelf.
     */
    override fun onLoad() {
    }

}
