/*
 * Reads its listener's fragment binding only when it runs, 500 ms after BookRack7FgRefreshListener
 * posts it on the refresh layout.
 */
package com.zalratec.vmnovel.ui.activity.main.bookrack

/**
 * Posted 500 ms after a BookRack7Fg pull with more than one book: closes the refresh indicator
 * of the fragment the listener belongs to.
 */
class BookRack7FgRefreshEnd(private val listener: BookRack7FgRefreshListener) : Runnable {
    override fun run() {
        listener.fragment.binding.refreshLayout.finishRefresh()
    }
}
