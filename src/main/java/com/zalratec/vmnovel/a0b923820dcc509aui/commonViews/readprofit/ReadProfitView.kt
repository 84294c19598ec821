/*
 * Runs a 20-second reading-reward ring that a Handler advances in 100 ms ticks, with a gift image
 * in the middle that swaps to a coin label while a reward is claimed. showView or lauchTimer queue
 * the first tick, MineHandler advances the ring and stops at each quarter, and setTouch resumes
 * it, so the ring fills only while the reader keeps touching. At the end, a UserManager login lets
 * it request coins and start again; otherwise it waits with checkComplePause set. While XsApp
 * reports a login, the ring stays full, touches are ignored and visibility changes are dropped.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.readprofit

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509autils.imgloader.ImgLoader
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager

class ReadProfitView : FrameLayout {

    var profitImg: ImageView
    var coinText: TextView
    var progressView: PrizeProgressView
    var timerRunning: Boolean = false
    /**
     * Used both as the milliseconds added per tick and as the message what value of every tick.
     */
    val timeUnit = 100
    var currentTime = 0
    var deltaIntegral = 0
    /**
     * Set when a full cycle ended without a payout; the next setTouch clears it and forces
     * timerRunning to false so the resume path runs.
     */
    var checkComplePause = false

    var lauchSuccess = false
    /**
     * 20000 ms per cycle, which is 200 ticks, with stops at 5000, 10000 and 15000.
     */
    val timePeriod = 1000 * 20

    var minehandler: MineHandler

    private fun lauchAnim(lauch: Boolean) {
        profitImg.visibility = if (lauch) View.GONE else View.VISIBLE
        coinText.visibility = if (lauch) View.VISIBLE else View.GONE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        timerRunning = true
        progressView = PrizeProgressView(context)
        var layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER
        progressView.setLayoutParams(layoutParams)
        addView(progressView)

        profitImg = ImageView(context)
        layoutParams = FrameLayout.LayoutParams(ConvertUtils.dp2px(24.0f), ConvertUtils.dp2px(24.0f))
        layoutParams.gravity = Gravity.CENTER
        profitImg.setLayoutParams(layoutParams)
        addView(profitImg)
        ImgLoader.loadResImg(profitImg, R.mipmap.gif_profit)

        coinText = TextView(context)
        coinText.setTextColor(Color.parseColor("#FF0000"))
        coinText.setTextSize(ConvertUtils.sp2px(2.5f).toFloat())
        layoutParams = FrameLayout.LayoutParams(-2, -2)
        layoutParams.gravity = Gravity.CENTER
        coinText.setLayoutParams(layoutParams)
        coinText.text = "+5积分"
        coinText.visibility = View.GONE

        addView(coinText)

        minehandler = MineHandler()


        if (XsApp.getInstance().isLoggedIn) {
            progressView.setProgress(1f)
        }
    }

    constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    fun lauchTimer() {
        // lauchSuccess keeps repeated showView calls from queuing a second chain of ticks; the
        // first tick arrives 2 s later.
        if (!lauchSuccess) {
            minehandler.sendEmptyMessageDelayed(timeUnit, 2000)
            lauchSuccess = true
        }
    }


    /**
     * Shows the view over the chapter and starts its timer; mode 1 colours the coin text for night
     * reading, 0 for day.
     */
    fun showView(mode: Int) {
        coinText.setTextColor(if (mode == 1) Color.parseColor("#FFB74D") else Color.parseColor("#FF0000"))
        visibility = View.VISIBLE
        lauchTimer()
    }

    fun setTouch() {
        if (XsApp.getInstance().isLoggedIn) return
        if (checkComplePause) {
            timerRunning = false
            checkComplePause = false
        }
        // Only a stopped timer is restarted, so touching while it runs never starts a parallel
        // chain.
        if (!timerRunning) {
            if (!UserManager.isLogin() && currentTime == timePeriod) return //如果没登录，且倒计时时间到，则return
            timerRunning = true
            minehandler.sendEmptyMessageDelayed(timeUnit, 100)
        }
    }

    /**
     * While logged in the call is dropped, so the view keeps its current visibility.
     */
    override fun setVisibility(visibility: Int) {
        if (!XsApp.getInstance().isLoggedIn) {
            super.setVisibility(visibility)
        }
    }

    inner class MineHandler : Handler() {
        override fun dispatchMessage(msg: Message?) {
            super.dispatchMessage(msg)
            // Messages carrying a Runnable are run by super only and do not count as ticks.
            if (msg?.callback != null) return
            if (XsApp.getInstance().isLoggedIn) {
                progressView.setProgress(1f)
                return
            }
            if (!timerRunning) return

            // A cycle that ended unpaid starts again from zero once it is resumed.
            if (currentTime == timePeriod) {
                currentTime = 0
            }
            currentTime += timeUnit
            // For example, after 50 ticks currentTime is 5000, giving 5000 / 20000 = 0.25.
            val progress: Float = currentTime.toFloat() / timePeriod.toFloat()
            progressView.setProgress(progress)
            // the timer pauses at each quarter until the next touch
            if (currentTime == timePeriod / 4) {
                timerRunning = false
            } else if (currentTime == timePeriod * 2 / 4) {
                timerRunning = false
            } else if (currentTime == timePeriod * 3 / 4) {
                timerRunning = false
            } else if (currentTime == timePeriod) {
                if (!UserManager.isLogin()) {
                    checkComplePause = true
                    return
                }
                lauchAnim(true)
                // The coin label shows for 1.5 s before the claim; a null response leaves the view
                // waiting with checkComplePause, and any other response hides the label and starts
                // a new cycle.
                postDelayed(Runnable {
                    UserManager.addCoinWithPay(0, false) { resp ->
                        if (resp == null) {
                            checkComplePause = true
                        } else {
                            lauchAnim(false)
                            currentTime = 0
                            timerRunning = true
                            minehandler.sendEmptyMessageDelayed(timeUnit, 100)
                        }
                    }
                }, 1500)
                return
            } else {
                // Only ticks that are not at a quarter reschedule, which is what makes the timer
                // stop at each quarter.
                minehandler.sendEmptyMessageDelayed(timeUnit, 100)
            }
        }
    }


}
