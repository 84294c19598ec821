package com.zalratec.vmnovel.ui.activity.read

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
 * The reader's rest reminder: a line asking the reader to rest, with an ad view below it. Type 1
 * is the daily reminder shown after reading a while.
 */
class ReadRestDialog(val mContext: Activity, val type: Int, val adContainer: View?) : Dialog(mContext) {

    companion object {
        fun showDialog(activity: Activity, type: Int, adContainer: View?) {
            if (activity.isFinishing) return
            ReadRestDialog(activity, type, adContainer).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_read_rest)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tvRestContent).text =
                if (type == 1) "今天已经读了很久啦，起来活动一下，让眼睛休息一会儿吧" else "阅读时间较长，休息一下吧"
        adContainer?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            findViewById<FrameLayout>(R.id.flRestAd).apply {
                removeAllViews()
                addView(it)
                visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.tvRestOk).setOnClickListener { dismiss() }
    }
}
