/*
 * Shows a bottom-anchored picker for a listening stop timer in minutes (0, 15, 30, 60 or 90). A
 * tap stores the choice under the "speakTime" preference, posts SpeakEvent(4, minutes) and
 * dismisses the dialog. Every dismissal, including the one after a tap, then posts SpeakEvent(5).
 * On open, the stored value decides which option is highlighted.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SpeakEvent
import kotlinx.android.synthetic.main.dg_timer_close.*
import org.greenrobot.eventbus.EventBus

class TimerCloseDg(var mContext: Activity) : Dialog(mContext), View.OnClickListener, DialogInterface.OnDismissListener {
    override fun onClick(v: View?) {
        // The else branch keeps this starting value, so a view that is not one of the five options
        // would save and post 15.
        var time = 15
        time = when (v) {
            tv_close_timer -> 0
            tv_15 -> 15
            tv_30 -> 30
            tv_60 -> 60
            tv_90 -> 90
            else -> {
                time
            }
        }

        // Saving before posting means a subscriber that reads "speakTime" already sees the new
        // value. For example, tapping tv_30 stores 30, posts SpeakEvent(4, 30), and then onDismiss
        // posts SpeakEvent(5).
        SPUtils.getInstance().put("speakTime", time)
        EventBus.getDefault().post(SpeakEvent(4, time))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before setContentView adds content, which is
        // why this comes before super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_timer_close)
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and
            // is only as tall as its content.
            window?.setLayout(-1, -2)
        }
        window.setGravity(Gravity.BOTTOM)
        tv_close_timer.setOnClickListener(this)

        tv_15.setOnClickListener(this)

        tv_30.setOnClickListener(this)

        tv_60.setOnClickListener(this)

        tv_90.setOnClickListener(this)

        tv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@TimerCloseDg.dismiss()
            }
        })

        // The default of 0 means that a user who never chose a timer sees no option highlighted.
        val time = SPUtils.getInstance().getInt("speakTime", 0)
        // Any saved timer recolours the "close" option black, and the matching duration option
        // below gets colorPrimary.
        if (time != 0) {
            tv_close_timer.setTextColor(mContext.resources.getColor(R.color.black))
        }
        when (time) {
            0 -> {
            }
            15 -> {
                tv_15.setTextColor(mContext.resources.getColor(R.color.colorPrimary))

            }
            30 -> {
                tv_30.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            }
            60 -> {
                tv_60.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            }
            90 -> {
                tv_90.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            }
        }
        setOnDismissListener(this)


    }


    override fun onDismiss(dialog: DialogInterface?) {
        EventBus.getDefault().post(SpeakEvent(5))
    }
}
