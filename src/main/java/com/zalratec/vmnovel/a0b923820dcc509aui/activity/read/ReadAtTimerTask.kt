/*
 * A TimerTask that, while ads are enabled, shows a daily rest dialog unless today's flag is
 * already set, and places a read-page banner on a fixed cadence. TimerTask.run executes on the
 * timer's thread, so all view work goes through readAt.runOnUiThread, while the tmpTime counter on
 * ReadAt is updated directly from the timer thread.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AppConfig2
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager

import java.util.TimerTask

class ReadAtTimerTask(val readAt:ReadAt) : TimerTask() {

    override fun run() {

        if (XsApp.getInstance().adsEnabled) {

            if (FunUtils.isAdPosExist("18")) {
                // The key embeds AppConfig2.todayKey(), so the flag written after showing the
                // dialog no longer matches once the key changes.
                val readDailyRestDialogTag = "readDailyRestDialog" + AppConfig2.todayKey()
                if (!SPUtils.getInstance().getBoolean(readDailyRestDialogTag, false)) {
                    readAt.runOnUiThread {
                        DailyRestViewKt(readAt).show()
                        SPUtils.getInstance().put(readDailyRestDialogTag, true)
                    }
                }
            }

            // tmpTime grows by 60 per run, and once it reaches bannerInterval the banner is placed
            // and the counter resets to 0. With bannerInterval 180 and tmpTime starting at 0, the
            // first three runs leave 60, 120 and 180, and the fourth run places the banner.
            if (readAt.tmpTime >= readAt.bannerInterval) {

                readAt.runOnUiThread {val id = "2"

                    /*.广告 阅读页面控制 */

                    if (FunUtils.isAdPosExist(id) && FunUtils.EnableOfferID(id)) {

                        // When FunUtils.isBuyed() is true no banner is placed, yet tmpTime still
                        // resets because the reset sits outside this block.
                        if (FunUtils.isBuyed()) {

                            return@runOnUiThread
                        }



                        var view = AdManager.getCachedView(id)?.getAdView()

                        if (view == null) {

                            view = AdManager.getReadPageView(readAt)

                        }

                        // The view is first detached from any earlier parent, since Android
                        // refuses to add a view that already has one.
                        if (view != null) {

                            (view.parent as? ViewGroup)?.removeAllViews()


                            readAt.findViewById<FrameLayout>(R.id.flAdReadContainer).run {
                                removeAllViews()
                                addView(view)
                                visibility = View.VISIBLE
                            }

                            // Schedules AdManager.refreshBanner for this view after
                            // SettingManager's refreshInterval.
                            view.postDelayed(
                                {
                                    AdManager.refreshBanner(id, view)
                                }, SettingManager.getInstance().refreshInterval)


                        }

                    }


                }

                readAt.tmpTime = 0

            } else {
                readAt.tmpTime += 60
            }

        }
    }
}
