package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import com.zalratec.vmnovel.R

/**
 * ReadAt8's daily rest reminder. When shown it hands its ad container to the show listener to
 * fill; the "know" button calls the price listener (the reminder is done for the day) and closes.
 */
class ReadDailyRestDialog(val mContext: Activity) : Dialog(mContext) {

    private var showListener: ((FrameLayout) -> Unit)? = null
    private var priceListener: (() -> Unit)? = null

    fun setShowListener(l: (FrameLayout) -> Unit) {
        showListener = l
    }

    fun setPriceListener(l: () -> Unit) {
        priceListener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_read_rest)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tvRestContent).text = "今天已经读了很久啦，起来活动一下，让眼睛休息一会儿吧"
        val container = findViewById<FrameLayout>(R.id.flRestAd)
        container.visibility = View.VISIBLE
        showListener?.invoke(container)
        findViewById<TextView>(R.id.tvRestOk).setOnClickListener {
            priceListener?.invoke()
            dismiss()
        }
    }
}
