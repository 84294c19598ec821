/*
 * Finds the tapped banner by its position in bannerList, not through the model argument. The list
 * must therefore be in the same order as the banner's data.
 */
package com.zalratec.vmnovel.ui.commonvm

import android.view.View

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerInfo
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.stx.xhb.xbanner.XBanner

/**
 * Tap on a page of the banner of BannerItemVM: follows the banner's jump (jump_id 1 opens the
 * book book_id, 3 the page jump_url, ...).
 */
class BannerItemClickListener(private val mBanner: XBanner, private val bannerList: List<BannerInfo>) : XBanner.OnItemClickListener {

    override fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int) {
        val info = bannerList[position]
        // A missing jump_url is passed on as an empty string.
        FunUtils.bannerIntent(mBanner.context, info.jump_id, info.book_id, info.jump_url ?: "")
    }
}
