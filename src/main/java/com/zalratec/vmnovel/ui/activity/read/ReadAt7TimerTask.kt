/*
 * Each run, while ads are enabled, shows the one-time rest dialog if ad position "18" exists and
 * steps a banner counter on readAt.
 */
package com.zalratec.vmnovel.ui.activity.read

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AppConfig2
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt7
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager

import java.util.TimerTask

class ReadAt7TimerTask constructor(private val readAt: ReadAt7) :
    TimerTask() {

    override fun run() {
        if (XsApp.getInstance().adsEnabled) {
            if (FunUtils.isAdPosExist("18")) {
                // the daily rest dialog is shown only once per user
                val dailyReadCountKey = "readDailyRestDialog" + AppConfig2.getUid()
                if (!SPUtils.getInstance().getBoolean(dailyReadCountKey, false)) {
                    readAt.runOnUiThread {
                        // The flag is stored before the container lookup, so a null container
                        // still marks the dialog as shown.
                        SPUtils.getInstance().put(dailyReadCountKey, true)
                        try {
                            val adContainer = AdManager.getADContainer(readAt) ?: return@runOnUiThread

                            FunUtils.uReadCountTip()

                            ReadRestDialog.showDialog(readAt, 1, adContainer)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Each run adds 60 until the counter reaches bannerInterval. With an interval of 180
            // and a counter starting at 0, runs one to three raise it to 180, and run four shows
            // the banner and resets it to 0.
            if (readAt.tmpTime >= readAt.bannerInterval) {
                readAt.runOnUiThread {
                    readAt.showBannerAd()
                }
                readAt.tmpTime = 0
            } else {
                readAt.tmpTime += 60
            }
        }
    }
}
