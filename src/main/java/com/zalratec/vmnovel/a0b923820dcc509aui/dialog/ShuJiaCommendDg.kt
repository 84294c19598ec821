package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import kotlinx.android.synthetic.main.dg_shujia_commend.*

/**
 * The home screen's book recommendation (init data pos_info "5" with jump_id 1): the picture and
 * text the server sent. The picture or the read button opens the book's detail page.
 */
class ShuJiaCommendDg(val mContext: Activity, val bookId: Int, val content: String, val imgUrl: String) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_shujia_commend)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.dimAmount = 0.6f
        window!!.attributes = params
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)

        ImgLoader.loadImg(ivCommend, imgUrl)
        tvCommendContent.text = content

        ivClose.setOnClickListener { dismiss() }
        ivCommend.setOnClickListener { openBook() }
        tvRead.setOnClickListener { openBook() }
    }

    private fun openBook() {
        // jump_id 1 is the book detail page.
        FunUtils.bannerIntent(mContext, 1, bookId)
        dismiss()
    }
}
