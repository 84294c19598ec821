/*
 * Relays callbacks from the reading view to the ReadAt8 screen it is built with, turning loading,
 * page, chapter, speech, purchase and ad events into changes on that screen's views, preference
 * writes, dialogs and ReadEvent posts on the default EventBus. Most work goes through fields of
 * the screen: currentChapter is 1-based, so catalogs[currentChapter - 1] is the chapter being read
 * and catalogs[currentChapter] is the next one. onLoading sets isLoadingStatus and onLoadingFinish
 * clears it, and each schedules its own delayed tint of the night-mode button. showRefresh is
 * shared by chapter changes and finished loads to swap between chapter text and the refresh panel.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen.ListenAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore.ReadMoreDg
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener
import com.zalratec.vmnovel.ui.activity.read.view.readview.FlowReadView
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.readprofit.ReadProfitView
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore.SpeakDg
import org.greenrobot.eventbus.EventBus

class ReadAt8ReadListener(private val at: ReadAt8) : ReadStateListener {
    override fun onClickViewAd(ad: Any) {
        MLog.e("==========>>>>")
    }

    override fun onShowViewAd(ad: Any) {
        MLog.e("==========>>>>")
    }

    override fun onClickApiAd(ad: AdBean) {
        // A click reports the ad with a second argument of 1, while a show (below) uses the
        // default of AdManager.apiBack.
        AdManager.apiBack(ad, 1)
    }

    override fun onShowApiAd(ad: AdBean) {
        AdManager.apiBack(ad)
    }

    /**
     * True from onLoading until onLoadingFinish.
     */
    var isLoadingStatus = false


    override fun onClickWhileFullScreen() {
        // When the reading bar is already hidden, a tap turns the page; otherwise the tap only
        // hides the bar and shows the full-screen menu icon.
        if (at.hideReadBar) {
            if (null == at.pageWidget) return
            at.pageWidget?.autoNextPage()
        } else {
            at.hideReadBar()
            at.findViewById<ImageView>(R.id.iv_full_screen_menu).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the ad container and the continue-reading text, and clears the container first so only
     * the given view is held; Android's addView throws if that view still has another parent.
     */
    fun loadViewAd(view: View) {
        at.findViewById<FrameLayout>(R.id.flViewContainer).visibility = View.VISIBLE
        at.findViewById<TextView>(R.id.tvContinueRead).visibility = View.VISIBLE
        at.findViewById<FrameLayout>(R.id.flViewContainer).removeAllViews()
        at.findViewById<FrameLayout>(R.id.flViewContainer).addView(view)
    }

    override fun onTouchDown() {

    }

    override fun onClickWhileSpeaking() {
        if (null == at.pageWidget) return
        // For any app ID other than the one checked, speech settings live in ListenAt; the
        // matching app instead pauses speech and offers SpeakDg with the time left.
        if (FunUtils.AppID != "aiquxs") {
            ListenAt.Companion.invoke(at, at.getBook())
        } else {
            at.pageWidget!!.pauseSpeaking()
            val data = at.pageWidget!!.leftSpeakingTime
            with(SpeakDg(at, data)) {
                setSpeakListener(object : SpeakListener {

                    override fun onChapter(index: Int) {
                        at.onChapterChanged(index)
                    }

                    override fun onVoiceCount(index: Int, isCloudVoice: Boolean) {
                        // Each voice or speed change is saved first and reInitVoice runs before
                        // startSpeaking, so speech resumes with the new settings.
                        PrefsManager.setVoiceCount(index)
                        PrefsManager.setUserCloudVoice(isCloudVoice)
                        at.pageWidget!!.reInitVoice()
                        at.pageWidget!!.startSpeaking()
                    }

                    override fun onVoiceSpeed(value: Int) {
                        PrefsManager.setVoiceSpeed(value)
                        at.pageWidget!!.reInitVoice()
                        at.pageWidget!!.startSpeaking()
                    }

                    override fun onVoiceTimeset(seconds: Int) {
                        at.pageWidget!!.stepSpeakingTiming(seconds)
                        at.pageWidget!!.startSpeaking()
                    }

                    override fun onVoiceTimesetWho(who: Int) {
                        // The timer choices run inside the dialog's after block, each calling
                        // stepSpeakingTiming with different arguments before speaking resumes.
                        after {
                            at.pageWidget!!.stepSpeakingTiming(0, who)
                            at.pageWidget!!.startSpeaking()
                        }
                    }

                    override fun onVoiceTimesetJamesBond() {
                        after {
                            at.pageWidget!!.stepSpeakingTiming(0, 0, true)
                            at.pageWidget!!.startSpeaking()
                        }
                    }

                    override fun onVoiceTimesetEndThisChapter() {
                        after {
                            at.pageWidget!!.stepSpeakingTiming(0, 0, false, true)
                            at.pageWidget!!.startSpeaking()
                        }
                    }

                    override fun onVoiceTimesetCustomMins(seconds: Int) {
                        after {
                            at.pageWidget!!.stepSpeakingTiming(seconds)
                            at.pageWidget!!.startSpeaking()
                        }
                    }
                })
                show()
            }
        }
    }

    override fun onAutoStatusClick() {

        // Only flip style 3 is handled, and the page widget is cast to FlowReadView there.
        if (PrefsManager.getFlipStyle() == 3) {
            if ((at.pageWidget as FlowReadView).isAutoStatus) {
                if (at.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility != View.GONE) {

                    // The bottom bar is hidden at once, and 100 ms later auto mode is switched on
                    // and the page countdown is reset to 60 and shown.
                    at.findViewById<LinearLayout>(R.id.autoBookReadBottom).postDelayed({
                        at.isAutoStatus = true

                        at.autoBookReadFlipTime = 60
                        at.findViewById<TextView>(R.id.readAutoFlipNext).text = "" + at.autoBookReadFlipTime

                        at.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility = View.GONE
                    }, 100)
                    at.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility = View.GONE


                }
            }
        }
    }


    override fun onLoadingFinish() {
        isLoadingStatus = false
        at.dismissLoadingDialog()
        // After 200 ms the top drawable of the night-mode button (index 1 of compoundDrawables:
        // left, top, right, bottom) and its text are tinted for the mode: white at night, the
        // color mode's font color after a theme change, black otherwise.
        at.findViewById<RelativeLayout>(R.id.rlBookReadRoot).postDelayed({
            when {
                PrefsManager.isNightModel() -> {
                    setDrawableColor(
                        at.findViewById<TextView>(
                            R.id.tvReadNightMode
                        ).compoundDrawables[1], R.color.white
                    )
                    at.findViewById<TextView>(R.id.tvReadNightMode).setTextColor(at.getResourceColor(R.color.white))
                    at.lastReadColorIndex = -1
                }
                PrefsManager.isColorChange() -> {
                    // A pending color change keeps the current theme index as the last one and
                    // then stores -1 as the theme index.
                    at.lastReadColorIndex = PrefsManager.getThemeIndex()
                    PrefsManager.setLastThemeIndex(at.lastReadColorIndex)
                    PrefsManager.setThemeIndex(-1)
                    setDrawableColor(
                            at.findViewById<TextView>(
                            R.id.tvReadNightMode
                        ).compoundDrawables[1], at.getColorMode().fontColor
                    )
                    at.findViewById<TextView>(R.id.tvReadNightMode)
                        .setTextColor(at.getResourceColor(at.getColorMode().fontColor))
                }
                else -> {
                    setDrawableColor(
                            at.findViewById<TextView>(
                            R.id.tvReadNightMode
                        ).compoundDrawables[1], R.color.black
                    )
                    at.findViewById<TextView>(R.id.tvReadNightMode).setTextColor(at.getResourceColor(R.color.black))
                }
            }

            // The change flag is cleared in every branch, so the theme branch runs once per
            // change.
            PrefsManager.setColorChange(false)
        }, 200)


        // If the failure panel is still up, showRefresh decides again whether it stays.
        if (at.findViewById<View>(R.id.llLoadFail).visibility == View.VISIBLE) {
            showRefresh()
        }
        EventBus.getDefault().post(ReadEvent(2, 0))
    }

    override fun onCenterClick() {
        at.toggleReadBar()
    }

    override fun onChapterChanged(chapter: Int) {
        // The chapter is 1-based: chapter 3 stores catalogs[2].chapter_name under "Read_Book_"
        // plus the book id.
        at.currentChapter = chapter
        at.catalogDg!!.adapter.setCurrentChapter(at.currentChapter)
        at.catalogDg!!.setScrollChapter(at.currentChapter)

        SPUtils.getInstance().put(
            "Read_Book_${at.getBook().book_id}",
            (at.catalogs[at.currentChapter - 1]).chapter_name
        )
        showRefresh()
        EventBus.getDefault().post(
            ReadEvent(
                1, at.currentChapter
            )
        )
        // Under pay type 2, entering a chapter that is not free without VIP opens VipAt and skips
        // the purchase check below.
        if (FunUtils.getAppPayType() == 2 && (at.catalogs[at.currentChapter - 1]).is_free != 1 && !XsApp.isVip) {
            VipAt.Companion.invoke(at)
        } else {
            // The purchase check looks one chapter ahead, at catalogs[currentChapter]; with 10
            // chapters and chapter 10 open there is no next chapter, so nothing is bought.
            if (at.currentChapter < at.catalogs.size) {
                if (FunUtils.getAppPayType() == 3) {
                    if ((at.catalogs[at.currentChapter]).is_free != 1 && !FunUtils.isBuyThisChapter(
                            at.getBook().book_id,
                            (at.catalogs[at.currentChapter]._id)
                        )
                    ) {
                        if (PrefsManager.isAutoBuy()) {
                            // Only under pay type 3, when the next chapter is not free, not yet
                            // bought and auto-buy is on.
                            at.calcCoin(false, 2)
                        }
                    }
                }
            }
        }
    }

    override fun onCurrentPageType(type: Int, isChapterEnd: Boolean) {
        // Page type may arrive off the main thread, so the shadows and the previous/next alpha are
        // set on the UI thread: LAST_PAGE dims the previous button and hides the bottom shadow,
        // FIRST_PAGE dims the next button and hides the top shadow, any other type enables both.
        at.runOnUiThread {
            when (type) {
                SpaceReadView.LAST_PAGE -> {
                    at.vShadowTop.visibility = View.VISIBLE
                    at.vShadowBottom.visibility = View.GONE
                    at.tvReadPre.alpha = UnDisableUtils.DISABLE_ALPHA
                    at.tvReadNext.alpha = UnDisableUtils.ENABLE_ALPHA
                }
                SpaceReadView.FIRST_PAGE -> {
                    at.vShadowTop.visibility = View.GONE
                    at.vShadowBottom.visibility = View.VISIBLE
                    at.tvReadPre.alpha = UnDisableUtils.ENABLE_ALPHA
                    at.tvReadNext.alpha = UnDisableUtils.DISABLE_ALPHA
                }
                else -> {
                    at.vShadowTop.visibility = View.VISIBLE
                    at.vShadowBottom.visibility = View.VISIBLE
                    at.tvReadPre.alpha = UnDisableUtils.ENABLE_ALPHA
                    at.tvReadNext.alpha = UnDisableUtils.ENABLE_ALPHA
                }
            }

            if (isChapterEnd) at.initSkipNextTitle()
        }

    }


    override fun onReadLastChapter(s: String) {
        MLog.e("阅读到最新章节", s)
        at.runOnUiThread {

        }
    }

    override fun onClickAutoBuy() {
        // Flips the stored auto-buy flag and rebuilds the page so it shows the new state.
        PrefsManager.setAutoBuy(!PrefsManager.isAutoBuy())
        at.pageWidget?.reInitPage()
    }

    override fun onClickBuyOneChapter() {
        val app = XsApp.getInstance()
        // With no unlocks left the VIP screen opens and nothing is bought.
        if (app.getUnlockCount() == 0) {
            VipAt.Companion.invoke(at)
            return
        }
        if (!FunUtils.isBuyThisChapter(
                at.getBook().book_id,
                (at.catalogs[at.currentChapter - 1])._id
            )
        )
            // The current chapter is charged only if not already bought; the mode is 2 when
            // auto-buy is on, else 1.
            at.calcCoin(true, if (PrefsManager.isAutoBuy()) 2 else 1)
    }

    override fun onClickBuySomeChapter() {
        at.showBuyChapterDialog()
    }

    override fun onFlip() {
        // Any page flip hides a visible reading bar.
        if (!at.hideReadBar) {
            at.hideReadBar()
        }
    }

    private fun showGuideSlide() {
        // The slide guide opens 500 ms later.
        at.findViewById<ReadProfitView>(R.id.readProfitView).postDelayed({
            val guideSlideDg: GuideSlideDg = GuideSlideDg(at)
            guideSlideDg.show()
        }, 500)
    }

    override fun onLoading() {
        isLoadingStatus = true
        at.findViewById<RelativeLayout>(R.id.rlBookReadRoot).postDelayed({
            // The intro flag is cleared before the guide is shown, so it appears on the first load
            // only.
            if (PrefsManager.getIntro()) {
                PrefsManager.setIntro(false)
                showGuideSlide()
            }
            when {
                // After 1 s the night-mode button's top drawable takes the content color of the
                // current mode.
                PrefsManager.isNightModel() -> {
                    setDrawableColor(
                            at.findViewById<TextView>(
                            R.id.tvReadNightMode
                        ).compoundDrawables[1], R.color.chapter_content_night
                    )
                }
                PrefsManager.isColorChange() -> {
                    setDrawableColor(
                            at.findViewById<TextView>(
                            R.id.tvReadNightMode
                        ).compoundDrawables[1], at.getColorMode().fontColor
                    )
                }
                else -> {
                    setDrawableColor(
                            at.findViewById<TextView>(
                            R.id.tvReadNightMode
                        ).compoundDrawables[1], R.color.chapter_content_day
                    )
                }
            }
        }, 1000)
    }

    override fun onFreeOfAd() {

    }

    override fun onLoadChapterFail(code: Int) {
        if (code == 1) {
            // Code 1 opens the catalog titled with the book name when it has one, and always shows
            // the network failure toast.
            if (!TextUtils.isEmpty(at.getBook().book_name)) {
                at.catalogDg!!.show(at.getBook().book_name)
            }

            ToastUtils.showSingleLongToast("读取内容失败，请检查网络")

        } else if (code == 3) {
            // Code 3 toasts for a negative book id; otherwise one ReadMoreDg is created on first
            // need and reused, shown only if not already showing.
            if (at.getBook().book_id < 0) {
                ToastUtils.showSingleLongToast("没有下一页啦")
            } else {
                if (at.readMoreDialog == null)
                    at.readMoreDialog = ReadMoreDg(
                        at,
                        at.getBook().book_id,
                        at.getBook().category_id,
                        at.getBook().book_is_action == 1
                    )
                if (!at.readMoreDialog!!.isShowing) at.readMoreDialog!!.show()
            }

        } else if (code == 2) {
            ToastUtils.showSingleLongToast("没有上一页啦")
        }
    }

    override fun onShowLastPage() {

    }

    override fun onVipClick() {
        // Same rule as in onChapterChanged: pay type 2, a chapter that is not free and no VIP.
        if (FunUtils.getAppPayType() == 2 && (at.catalogs[at.currentChapter - 1]).is_free != 1 && !XsApp.isVip) {
            VipAt.Companion.invoke(at)
        }
    }

    fun startTimerRewardDeleay() {

    }

    private fun showRefresh() {
        // Runs only when currentChapter is in 1..catalogs.size; with currentChapter 0 nothing
        // changes.
        if (at.currentChapter > 0 && at.currentChapter - 1 < at.catalogs.size) {
            // Only free chapters, or any chapter for a VIP, switch between text and refresh panel;
            // other chapters leave the views as they are.
            if ((at.catalogs[at.currentChapter - 1]).is_free == 1 || XsApp.isVip) {
                // 本地没有章节内容时显示刷新按钮
                if (TextUtils.isEmpty(
                        FileUtils.loadStringFromFile(
                            FileUtils.getChapterPath(
                                at.getBook().book_id,
                                at.currentChapter
                            )
                        )
                    )
                ) {
                    // The refresh button takes day or night colors and background to match the
                    // page.
                    if (PrefsManager.isNightModel()) {
                        at.findViewById<TextView>(R.id.tvRefresh)
                            .setTextColor(at.getResourceColor(R.color.chapter_content_night))
                        at.findViewById<TextView>(R.id.tvRefresh)
                            .setBackgroundResource(R.drawable.sp_read_refresh_cornor20_night)
                    } else {
                        at.findViewById<TextView>(R.id.tvRefresh)
                            .setTextColor(at.getResourceColor(R.color.chapter_content_day))
                        at.findViewById<TextView>(R.id.tvRefresh)
                            .setBackgroundResource(R.drawable.sp_read_refresh_cornor20)
                    }
                    at.runOnUiThread {
                        at.findViewById<View>(R.id.llLoadFail).visibility =
                            View.VISIBLE
                        at.findViewById<View>(R.id.tvContent)
                            .visibility = View.GONE
                    }
                } else {
                    at.runOnUiThread {
                        // With local text present the refresh click listener is removed, the
                        // failure panel is hidden and the text shown.
                        at.findViewById<TextView>(R.id.tvRefresh)
                            .setOnClickListener(null)
                        at.findViewById<View>(R.id.llLoadFail).visibility =
                            View.GONE
                        at.findViewById<View>(R.id.tvContent)
                            .visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun readBookPageEvent() {

    }

}
