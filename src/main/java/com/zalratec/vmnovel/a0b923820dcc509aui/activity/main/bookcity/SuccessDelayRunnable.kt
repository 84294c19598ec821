package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResp

/**
 * Posted by BookCityListSubscriber after a change-tab reply: redraws the rows of the fragment's
 * list, as the cached path of BookCityItemFg.getBookCityList does.
 */
class SuccessDelayRunnable(private val subscriber: BookCityListSubscriber, private val resp: BookCityResp) : Runnable {

    override fun run() {
        subscriber.fg.itemAdp?.notifyDataSetChanged()
    }
}
