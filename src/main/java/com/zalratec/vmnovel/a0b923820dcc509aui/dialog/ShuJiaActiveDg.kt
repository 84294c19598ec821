/*
 * An event popup that loads imgUrl into ivActive on create. The close icon dismisses. A tap on the
 * picture passes jumpId, a zero book id and jumpUrl to FunUtils.bannerIntent, then dismisses.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.dg_shujia_active.*

/**
 * The home screen's event picture (init data pos_info "5" with a jump_id other than 1). A tap on
 * the picture follows jumpId with jumpUrl, as a banner does.
 */
class ShuJiaActiveDg(val mContext: Activity, val imgUrl: String, val jumpUrl: String, val jumpId: Int) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_shujia_active, 0.6f)
        setCanceledOnTouchOutside(true)

        ImgLoader.loadImg(ivActive, imgUrl)

        ivClose.setOnClickListener { dismiss() }
        ivActive.setOnClickListener {
            // The book-id argument is 0 here; the target comes from jumpId and jumpUrl.
            FunUtils.bannerIntent(mContext, jumpId, 0, jumpUrl)
            dismiss()
        }
    }
}
