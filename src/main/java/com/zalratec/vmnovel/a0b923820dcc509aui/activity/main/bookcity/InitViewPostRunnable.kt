package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt

import kotlinx.android.synthetic.main.fg_book_city_item.*

/**
 * Posted by BookCityItemFg.initView in modes "3" and "6" once the list is laid out: it hangs the
 * scroll listener on the list, which shows the top button and, in mode "3", the floating search
 * bar; a tap on that bar opens search like the header's search box.
 */
class InitViewPostRunnable(val fg: BookCityItemFg) : Runnable {

    override fun run() {
        // The fragment may have lost its view during the delay.
        if (fg.view == null) return
        fg.mRecyclerView.addOnScrollListener(BookCityScrollListener(this))
        fg.flSc3Search.setOnClickListener { SearchAt.invoke(it.context) }
    }
}
