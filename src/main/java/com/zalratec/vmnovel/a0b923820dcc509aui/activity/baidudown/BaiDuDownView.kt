/*
 * A dialog that offers a download of Baidu speech data and shows its progress. onCreate hands
 * updateProgress and errorClose to BDSpeakUtil.initListener and shows the choice panel. Tapping
 * dl_update swaps to the download panel and starts BDSpeakUtil.DownLoadBaiDu with close as its
 * callback, while tapping dl_think only dismisses. close posts BaiDuDownEvent on RxBus, and
 * errorClose brings back the choice panel with the tip text. The URL comes from the url_baiduai
 * preference, or a fixed fallback when that preference is empty.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baidudown

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaiDuDownEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UpgradeFailEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.BDSpeakUtil
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.SPUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 百度语音包下载对话框
 */
class BaiDuDownView(context: Context) : Dialog(context), View.OnClickListener {

    companion object BaiDuDownViewEx {
        /**
         * Any exception thrown while creating or showing the dialog is caught and ignored, so a
         * failed show leaves no dialog and raises no error.
         */
        fun check(context: Context, showToast: Boolean) {
            try {
                BaiDuDownView(context).show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Progress callback for BDSpeakUtil: it passes the percent to the PercentCircle view and
     * returns 0 as the callback's result.
     */
    private fun updateProgress(progress: Int): Int {
        findViewById<PercentCircle>(R.id.percentCircle)!!.setTargetPercent(progress)
        return 0
    }

    /**
     * Finish callback for DownLoadBaiDu: it dismisses first and then posts BaiDuDownEvent, so
     * RxBus subscribers hear of it after the dialog is gone.
     */
    fun close(): Int {
        dismiss()
        RxBus.getDefault().post(BaiDuDownEvent())
        return 0
    }

    override fun dismiss() {
        super.dismiss()
    }


    fun errorClose() :Int{
        // Emits one dummy item and handles it on the Android main thread, so the views can be
        // changed even when this error callback runs on another thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Action1<String>{
                    override fun call(t: String?) {
                        findViewById<FrameLayout>(R.id.selectView)!!.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.downView)!!.visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.textTips)!!.visibility = View.VISIBLE
                    }

                })
        return 0
    }

    /**
     * 处理点击事件
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.dl_think)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.dl_update)) {
            findViewById<FrameLayout>(R.id.selectView)!!.visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.downView)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textTips)!!.visibility = View.INVISIBLE
            var urlstring = ""
            // A non-empty url_baiduai preference wins; an empty one falls back to the fixed
            // archive URL.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("url_baiduai")))
                urlstring = SPUtils.getInstance().getString("url_baiduai")
            else
                urlstring = "https://downloads.example/apks/baidu/OfflineTTSDatFiles.tar.gz"
            BDSpeakUtil.DownLoadBaiDu(urlstring, ::close)
            MLog.e("--开始下载语音包--")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before setContentView, and taps outside the dialog do
        // not close it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_baidudown_view)
        var urlstring = ""
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("url_baiduai")))
            urlstring = SPUtils.getInstance().getString("url_baiduai")
        else
            urlstring = "https://downloads.example/apks/baidu/OfflineTTSDatFiles.tar.gz"
        // Progress and error callbacks are registered here, before onClick can start any download.
        BDSpeakUtil.initListener(urlstring,::updateProgress,::errorClose)
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val wlp = window.attributes
        // A transparent window background with 0.4 dimming over the content behind the dialog.
        wlp.dimAmount = 0.4f
        window.attributes = wlp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //初始化yes/no按钮
        findViewById<TextView>(R.id.dl_update)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.dl_think)!!.setOnClickListener(this)
        findViewById<FrameLayout>(R.id.selectView)!!.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.downView)!!.visibility = View.INVISIBLE
    }

    /**
     * EventBus delivers this only while the dialog is registered with it; any UpgradeFailEvent
     * closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveProgress(event: UpgradeFailEvent) {
        dismiss()
    }
}
