/*
 * Shows a bottom-anchored dialog for changing read-aloud speed and voice. Each click stores a
 * value through PrefsManager, updates the dialog's own views, and posts a SpeakEvent on the
 * default EventBus so listeners can react. Speed changes post SpeakEvent(2) and voice changes post
 * SpeakEvent(3). onCreate must run before onClick or setColor, because both look up views in the
 * layout it inflates.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SpeakEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager

import org.greenrobot.eventbus.EventBus

class ListenSettingsDg(var mContext: Activity) : Dialog(mContext), View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Finds the clicked view by comparing it with each button looked up by id, and returns after
     * the first match. A view that matches none is ignored.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.ll_speed_down)) {
            val speed = PrefsManager.getSpeakSpeed()
            // Speed is kept between 1 and 10. At 1 only a toast is shown and nothing is stored or
            // posted. From 4, the stored speed becomes 3 and the label shows 3.
            if (speed <= 1) {
                ToastUtils.showSingleToast("已经到了最慢速度了！")
                return
            }
            PrefsManager.setSpeakSpeed(speed - 1);
            val tv: TextView = findViewById<TextView>(R.id.tv_current_speed)
            tv.text = "当前速度:" + (speed - 1);
            EventBus.getDefault().post(SpeakEvent(2))
            return
        }
        if (v == findViewById<TextView>(R.id.ll_speed_up)) {
            val speed = PrefsManager.getSpeakSpeed()
            // This is the upper bound of the same range. At 10 only the toast is shown.
            if (speed >= 10) {
                ToastUtils.showSingleToast("已经到了最快速度了！")
                return
            }
            PrefsManager.setSpeakSpeed(speed + 1)
            val tv: TextView = findViewById<TextView>(R.id.tv_current_speed)
            tv.text = "当前速度:" + (speed + 1)

            EventBus.getDefault().post(SpeakEvent(2))
            return
        }
        if (v == findViewById<TextView>(R.id.voice_man)) {
            // Each voice button writes only when the stored value differs. Tapping the voice that
            // is already selected posts no event and leaves the colors as they are.
            if (PrefsManager.getSpeakVoiceName() != "3") {
                PrefsManager.setSpeakVoiceName("3");
                EventBus.getDefault().post(SpeakEvent(3))
                setColor()
            }
            return
        }
        if (v == findViewById<TextView>(R.id.voice_name_woman)) {
            if (PrefsManager.getSpeakVoiceName() != "0") {
                PrefsManager.setSpeakVoiceName("0")
                EventBus.getDefault().post(SpeakEvent(3))
                setColor()
            }
            return
        }
        if (v == findViewById<TextView>(R.id.voice_girl)) {
            if (PrefsManager.getSpeakVoiceName() != "4") {
                PrefsManager.setSpeakVoiceName("4");
                EventBus.getDefault().post(SpeakEvent(3))
                setColor()
            }
            return
        }
        if (v == findViewById<TextView>(R.id.tv_close)) {
            this.dismiss()
            return
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_listen_settings)
        // This is applied after the layout is set, so the dialog spans the full width and sizes to
        // its content at the bottom of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        setColor()

        findViewById<TextView>(R.id.ll_speed_down).setOnClickListener(this)
        findViewById<TextView>(R.id.ll_speed_up).setOnClickListener(this)
        findViewById<TextView>(R.id.voice_man).setOnClickListener(this)
        findViewById<TextView>(R.id.voice_name_woman).setOnClickListener(this)
        findViewById<TextView>(R.id.voice_girl).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_close).setOnClickListener(this)
        setOnDismissListener(this)
        // The label is filled from the stored speed when the dialog opens. After that, only the
        // speed buttons rewrite it.
        val tv: TextView = findViewById<TextView>(R.id.tv_current_speed)
        tv.text = "当前速度:" + PrefsManager.getSpeakSpeed()
    }

    public fun setColor(){
        // All three voice labels are reset to black first, and then the one matching the stored
        // voice is highlighted. A stored value other than the three written by onClick leaves all
        // of them black.
        findViewById<TextView>(R.id.voice_man).setTextColor(mContext!!.getResources().getColor(R.color.black))
        findViewById<TextView>(R.id.voice_name_woman).setTextColor(mContext!!.getResources().getColor(R.color.black))
        findViewById<TextView>(R.id.voice_girl).setTextColor(mContext!!.getResources().getColor(R.color.black))
        when(PrefsManager.getSpeakVoiceName()){
            "0"->findViewById<TextView>(R.id.voice_name_woman).setTextColor(mContext!!.getResources().getColor(R.color.colorPrimary))
            "3"->findViewById<TextView>(R.id.voice_man).setTextColor(mContext!!.getResources().getColor(R.color.colorPrimary))
            "4"->findViewById<TextView>(R.id.voice_girl).setTextColor(mContext!!.getResources().getColor(R.color.colorPrimary))
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
    }
}
