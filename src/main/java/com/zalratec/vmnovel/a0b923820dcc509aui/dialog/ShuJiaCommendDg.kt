/*
 * A book recommendation popup that shows the server's picture and text. The picture and the read
 * button both go through openBook, which opens the book with jump id 1 and bookId and then
 * dismisses.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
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
        super.onCreate(savedInstanceState)
        setDimmedContent(R.layout.dg_shujia_commend, 0.6f)
        setCanceledOnTouchOutside(true)

        ImgLoader.loadImg(ivCommend, imgUrl)
        tvCommendContent.text = content

        ivClose.setOnClickListener { dismiss() }
        ivCommend.setOnClickListener { openBook() }
        // Both targets share openBook, so they always behave the same.
        tvRead.setOnClickListener { openBook() }
    }

    private fun openBook() {
        // jump_id 1 is the book detail page.
        FunUtils.bannerIntent(mContext, 1, bookId)
        // Closed after the navigation call, so the dialog does not stay on screen afterwards.
        dismiss()
    }
}
