package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity

import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils

/**
 * Tap on the floating book-city promotion (pos_info "7"): follows its jump the way a banner does,
 * jump_id 1 a book, 2 a block, 3 a web page and so on.
 */
class SuspendClickListener(private val adBean: AdBean) : View.OnClickListener {

    override fun onClick(v: View) {
        FunUtils.bannerIntent(v.context, adBean.jump_id ?: 0, adBean.book_id ?: 0, adBean.jump_url ?: "")
    }
}
