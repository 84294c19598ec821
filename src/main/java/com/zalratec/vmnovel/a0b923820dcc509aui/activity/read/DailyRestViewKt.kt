package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.zalratec.vmnovel.R

/**
 * ReadAt's daily rest reminder: a line asking the reader to rest and a button that closes it.
 */
class DailyRestViewKt(val mContext: Activity) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_read_rest)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tvRestContent).text = "今天已经读了很久啦，起来活动一下，让眼睛休息一会儿吧"
        findViewById<TextView>(R.id.tvRestOk).setOnClickListener { dismiss() }
    }
}
