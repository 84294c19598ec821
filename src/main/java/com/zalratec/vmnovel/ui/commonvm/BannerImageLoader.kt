/*
 * Each call loads one banner's picture through ImgLoader into the page view it is handed.
 */
package com.zalratec.vmnovel.ui.commonvm

import android.view.View
import android.widget.ImageView

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerInfo
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.stx.xhb.xbanner.XBanner

/**
 * Loads a banner's picture into its page; the page layout (it_banner) is the ImageView itself.
 */
class BannerImageLoader : XBanner.XBannerAdapter {

    override fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int) {
        // Both casts throw ClassCastException unless the model is a BannerInfo and the page view
        // an ImageView.
        ImgLoader.loadImg(view as ImageView, (model as BannerInfo).banner_pic)
    }
}
