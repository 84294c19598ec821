/*
 * Periodic work for ReadAt8 that runs only while ads are enabled: once a day it may show a rest
 * reminder dialog, and it counts time up to the screen's banner interval before loading a banner.
 * TimerTask runs on the Timer's own thread, so every view change is posted with runOnUiThread.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AppConfig2
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import java.util.TimerTask

class ReadAt8TimerTask(private val at: ReadAt8) : TimerTask() {

    override fun run() {
        if (XsApp.getInstance().adsEnabled) {
            //每日休息提醒弹窗
            if (FunUtils.isAdPosExist("18")) {
                // The key includes the current date, so the dialog is shown until its price
                // listener marks that day's key true.
                val time = "readDailyRestDialog" + AppConfig2.currentDate()
                if (!SPUtils.getInstance().getBoolean(time, false)) {
                    at.runOnUiThread {
                        val readDailyRestDialog = ReadDailyRestDialog(at).apply { setShowListener() {
                            at.loadAdView(it,"readDailyRestDialog")
                        } }
                        readDailyRestDialog.setPriceListener {
                            SPUtils.getInstance().put(time, true)
                        }
                        readDailyRestDialog.show()

                    }
                }
            }
            //生成广告
            if (at.tmpTime >= at.bannerInterval) {
                at.runOnUiThread {
                    at.loadBannerView()
                }
                at.tmpTime = 0
            } else {
                at.tmpTime = at.tmpTime + 60
            }
        }
    }
}
