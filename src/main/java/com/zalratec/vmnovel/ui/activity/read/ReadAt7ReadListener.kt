/*
 * Connects the reading view's callbacks to the ReadAt7 activity: page, chapter, loading and tap
 * events become view visibility changes, VIP or coin purchase flows, dialogs and EventBus posts.
 * The only state kept here is isLoadingStatus; everything else is read from or written to readAt,
 * such as currentChapter, catalogs, catalogDg and readMoreDialog. Chapter numbers are 1-based, so
 * catalogs[currentChapter - 1] is the current chapter's entry and catalogs[currentChapter] is the
 * next one. Callbacks that change views wrap the change in runOnUiThread so it runs on the main
 * thread whatever thread calls them.
 */
package com.zalratec.vmnovel.ui.activity.read

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdBean
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt7
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.listen.ListenAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.readmore.ReadMoreDg
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener
import com.zalratec.vmnovel.ui.activity.read.view.readview.BaseReadView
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

/**
 * Views are looked up through readAt.findViewById on every use; no view references are cached.
 */
class ReadAt7ReadListener constructor(
    private val readAt: ReadAt7
) : ReadStateListener {

    /**
     * Set by onLoading and cleared by onLoadingFinish; the delayed check in onLoading reads it so
     * the loading dialog appears only when loading lasts longer than 1000 ms.
     */
    var isLoadingStatus = false

    /**
     * Waits 500 ms, then shows the profit view in mode 1 in night mode and mode 0 otherwise.
     */
    private fun showGuideSlide() {
        readAt.findViewById<ReadProfitView>(R.id.readProfitView).postDelayed(
            {
                if (PrefsManager.isNightModel()) {
                    readAt.findViewById<ReadProfitView>(R.id.readProfitView).showView(1)
                } else {
                    readAt.findViewById<ReadProfitView>(R.id.readProfitView).showView(0)
                }
            }, 500
        )
    }

    /**
     * Shows llLoadFail when the current chapter may be read but its cached file is empty, and
     * hides it when the file has content. When the guard fails, llLoadFail keeps its current
     * visibility.
     */
    private fun showRefresh() {
        // Needs 1 <= currentChapter <= catalogs.size and either VIP or a free chapter; with 10
        // entries, chapter 10 reads index 9 and passes, while chapter 11 fails.
        if (readAt.currentChapter > 0 && (readAt.currentChapter - 1) < readAt.catalogs.size && (XsApp.isVip || (readAt.catalogs[readAt.currentChapter - 1].is_free == 1))) {
            if (TextUtils.isEmpty(
                    FileUtils.loadStringFromFile(
                        FileUtils.getChapterPath(
                            readAt.book.book_id,
                            readAt.currentChapter
                        )
                    )
                )
            ) {
                if (PrefsManager.isNightModel()) {
                    readAt.findViewById<TextView>(R.id.tvRefresh)
                        .setTextColor(readAt.getResourceColor(R.color.chapter_content_night))
                    readAt.findViewById<TextView>(R.id.tvRefresh)
                        .setBackgroundResource(R.drawable.sp_read_refresh_cornor20_night)
                } else {
                    readAt.findViewById<TextView>(R.id.tvRefresh)
                        .setTextColor(readAt.getResourceColor(R.color.chapter_content_day))
                    readAt.findViewById<TextView>(R.id.tvRefresh)
                        .setBackgroundResource(R.drawable.sp_read_refresh_cornor20)
                }
                readAt.runOnUiThread {
                    readAt.findViewById<View>(R.id.llLoadFail)
                        .visibility = View.VISIBLE
                }
            } else {
                readAt.runOnUiThread {
                    readAt.findViewById<View>(R.id.llLoadFail).visibility =
                        View.GONE
                }
            }
        }


    }

    fun startTimerRewardDeleay() {
    }

    /**
     * Replaces whatever the container held with the given view, so the container holds at most one
     * view added here.
     */
    fun loadViewAd(view: View) {
        readAt.findViewById<FrameLayout>(R.id.flViewContainer).visibility =
            View.VISIBLE
        readAt.findViewById<TextView>(R.id.tvContinueRead).visibility =
            View.VISIBLE
        readAt.findViewById<FrameLayout>(R.id.flViewContainer).removeAllViews()
        readAt.findViewById<FrameLayout>(R.id.flViewContainer).addView(view)
    }

    override fun onAutoStatusClick() {
        // The && short-circuits, so the FlowReadView cast is evaluated only when the flip style is
        // 3.
        if (PrefsManager.getFlipStyle() == 3 && (readAt.pageWidget as FlowReadView).isAutoStatus) {
            if (readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility != View.GONE) {
                readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom)
                    .postDelayed({ (readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility) = View.GONE }, 100)
                readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility = View.GONE
            }
        }
    }

    override fun onCenterClick() {
        readAt.toggleReadBar()
    }

    override fun onFreeOfAd() {}

    /**
     * Records the new chapter, syncs the catalog dialog's highlight and scroll position, re-checks
     * the load-fail panel, posts ReadEvent(1, chapter), and then runs the paywall logic. catalogDg
     * must already be set, because the !! calls throw otherwise.
     */
    override fun onChapterChanged(chapter: Int) {
        readAt.currentChapter = chapter
        readAt.catalogDg!!.adapter.setCurrentChapter(readAt.currentChapter)
        readAt.catalogDg!!.setScrollChapter(readAt.currentChapter)
        // remember the name of the chapter last read in this book
        SPUtils.getInstance().put(
            "Read_Book_" + readAt.book.book_id,
            readAt.catalogs[readAt.currentChapter - 1].chapter_name
        )
        showRefresh()
        EventBus.getDefault().post(ReadEvent(1, readAt.currentChapter))

        // Pay type 2 gates the current chapter behind VIP. Pay type 3 looks at the next chapter
        // instead: at chapter 3 of 10 it checks catalogs[3], which is chapter 4, and auto-buys it
        // if it is paid, not yet bought and auto-buy is on. At chapter 10 of 10 the size check
        // skips this step.
        if (FunUtils.getAppPayType() == 2 && readAt.catalogs[readAt.currentChapter - 1].is_free != 1 && !XsApp.isVip) {
            VipAt.invoke(readAt)
        } else if (readAt.currentChapter < readAt.catalogs.size && FunUtils.getAppPayType() == 3 && readAt.catalogs[readAt.currentChapter].is_free != 1 && !FunUtils.isBuyThisChapter(
                readAt.book.book_id, readAt.catalogs[readAt.currentChapter]._id
            )
        ) {
            if (PrefsManager.isAutoBuy()) {
                readAt.calcCoin(false,2)
            }
        }
    }

    override fun onClickApiAd(ad: AdBean) {
        AdManager.apiBack(ad, 1)
    }

    /**
     * Flips the auto-buy preference and rebuilds the current page; the rebuild is skipped when
     * pageWidget is null.
     */
    override fun onClickAutoBuy() {
        PrefsManager.setAutoBuy(!PrefsManager.isAutoBuy())
        readAt.pageWidget?.reInitPage()
    }

    /**
     * With no unlocks left, opens the VIP screen. Otherwise it buys the current chapter if it is
     * not owned yet, passing type 2 when auto-buy is on and 1 when it is off. An owned chapter
     * leads to no action.
     */
    override fun onClickBuyOneChapter() {
        if (XsApp.getInstance().unlockCount == 0) {
            VipAt.invoke(readAt)
        } else if (!FunUtils.isBuyThisChapter(
                readAt.book.book_id,
                readAt.catalogs[readAt.currentChapter - 1]._id
            )
        ) {
            val type = if (PrefsManager.isAutoBuy()) 2 else 1
            readAt.calcCoin(true, type)
        }
    }

    override fun onClickBuySomeChapter() {
        readAt.showBuyChapterDialog()
    }

    override fun onClickViewAd(ad: Any) {
        MLog.e("==========>>>>")
    }

    /**
     * A tap while the bar is hidden turns the page; a tap while it is shown hides it and reveals
     * the full-screen menu icon.
     */
    override fun onClickWhileFullScreen() {
        if (readAt.hideReadBar) {
            readAt.pageWidget?.autoNextPage()
        } else {
            readAt.hideReadBar()
            readAt.findViewById<ImageView>(R.id.iv_full_screen_menu).visibility = View.VISIBLE
        }

    }

    /**
     * Does nothing without a page widget. For AppID "aiquxs" it pauses speech and shows SpeakDg
     * with the remaining time, and the dialog's listener resumes speaking; every other app opens
     * ListenAt instead.
     */
    override fun onClickWhileSpeaking() {
        if (readAt.pageWidget != null) {
            if (FunUtils.AppID == "aiquxs") {
                readAt.pageWidget!!.pauseSpeaking()
                val leftSpeakingTime = readAt.pageWidget!!.leftSpeakingTime
                val speakDialog = SpeakDg(readAt, leftSpeakingTime)
                speakDialog.setListener {
                    readAt.pageWidget?.startSpeaking()
                }
                speakDialog.show()
            } else {
                ListenAt.invoke(readAt, readAt.book)
            }
        }

    }

    /**
     * Sets the toolbar icons according to the type of the page now shown. FORM_AD and FORM_NORMAL
     * hide share, VIP and buy. FORM_TOP_AD only reveals adViewContainer and leaves the other icons
     * as they were. Any other type changes nothing.
     */
    override fun onCurrentPageType(type: Int, isChapterEnd: Boolean) {
        readAt.runOnUiThread {
            when (type) {
                BaseReadView.FORM_AD -> {
                    readAt.findViewById<ImageView>(R.id.ivShared)?.visibility = View.GONE
                    readAt.findViewById<ImageView>(R.id.ivVip)?.visibility = View.GONE
                    readAt.findViewById<TextView>(R.id.tvBuy)?.visibility = View.GONE
                    readAt.findViewById<LinearLayout>(R.id.llBuyCoin)?.visibility = View.GONE
                }

                BaseReadView.FORM_TOP_AD -> {
                    readAt.findViewById<LinearLayout>(R.id.adViewContainer)?.visibility =
                        View.VISIBLE
                }

                // For pay type 3 the last block shows tvBuy and llBuyCoin again after the
                // chapter-end branch: with isChapterEnd true, the branch hides tvBuy and the final
                // block sets it back to VISIBLE and calls showBuy.
                BaseReadView.FORM_CHAPTER -> {
                    if (AdManager.showShare()) {
                        readAt.findViewById<ImageView>(R.id.ivShared)?.visibility = View.VISIBLE
                    } else {
                        readAt.findViewById<ImageView>(R.id.ivShared)?.visibility = View.GONE
                    }

                    readAt.findViewById<ImageView>(R.id.ivVip)?.visibility = View.VISIBLE

                    if (FunUtils.getAppPayType() == 3) {
                        readAt.findViewById<TextView>(R.id.tvBuy).visibility = View.VISIBLE
                        readAt.findViewById<LinearLayout>(R.id.llBuyCoin)?.visibility =
                            View.VISIBLE
                    }

                    if (isChapterEnd) {
                        readAt.findViewById<ImageView>(R.id.ivShared)?.visibility = View.GONE
                        readAt.findViewById<ImageView>(R.id.ivVip)?.visibility = View.GONE
                        readAt.findViewById<TextView>(R.id.tvBuy)?.visibility = View.GONE
                        readAt.findViewById<LinearLayout>(R.id.llBuyCoin)?.visibility = View.GONE
                    } else {
                        readAt.findViewById<ImageView>(R.id.ivShared)?.visibility =
                            if (AdManager.showShare()) View.VISIBLE else View.GONE
                        readAt.findViewById<ImageView>(R.id.ivVip)?.visibility = View.VISIBLE
                        if (FunUtils.getAppPayType() == 3) {
                            readAt.findViewById<TextView>(R.id.tvBuy)?.visibility = View.VISIBLE
                            readAt.findViewById<LinearLayout>(R.id.llBuyCoin)?.visibility =
                                View.VISIBLE
                        }
                    }
                    if (FunUtils.AppID == "YPPM" || FunUtils.AppID == "aiquxs") {
                        showGuideSlide()
                    }

                    if (FunUtils.getAppPayType() == 3) {
                        readAt.findViewById<TextView>(R.id.tvBuy).visibility = View.VISIBLE
                        readAt.findViewById<LinearLayout>(R.id.llBuyCoin)?.visibility =
                            View.VISIBLE
                        readAt.showBuy()
                    }

                    readAt.setSeekToPrction()
                }

                BaseReadView.FORM_NORMAL -> {
                    readAt.findViewById<ImageView>(R.id.ivShared).visibility = View.GONE
                    readAt.findViewById<ImageView>(R.id.ivVip)?.visibility = View.GONE
                    readAt.findViewById<TextView>(R.id.tvBuy)?.visibility = View.GONE
                    readAt.findViewById<LinearLayout>(R.id.llBuyCoin)?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * A page flip hides the read bar if it is showing.
     */
    override fun onFlip() {
        if (!readAt.hideReadBar) {
            readAt.hideReadBar()
        }
    }

    /**
     * rest selects the case: 1 opens the catalog dialog (when the book name is non-empty) and
     * shows a toast; 2 shows a toast; 3 shows a toast and returns for a negative book id,
     * otherwise it opens ReadMoreDg. Any other code is ignored.
     */
    override fun onLoadChapterFail(rest: Int) {
        if (rest == 1) {
            if (!TextUtils.isEmpty(readAt.book.book_name)) {
                readAt.catalogDg!!.show(readAt.book.book_name)
            }

            ToastUtils.showSingleLongToast("读取内容失败，请检查网络")
        } else if (rest == 3) {
            if (readAt.book.book_id < 0) {
                ToastUtils.showSingleLongToast("没有下一页啦")
                return
            }


            // The dialog is created once and reused, so later calls with code 3 reopen the same
            // instance, which holds the book id, category and action flag captured when it was
            // created.
            if (readAt.readMoreDialog == null) {
                readAt.readMoreDialog =
                    ReadMoreDg(readAt, readAt.book.book_id, readAt.book.category_id, (readAt.book.book_is_action == 1))
            }

            if (!readAt.readMoreDialog!!.isShowing) {
                readAt.readMoreDialog!!.show()
            }
        } else if (rest == 2) {
            ToastUtils.showSingleLongToast("没有上一页啦")
        }

    }

    /**
     * Example: if onLoadingFinish runs 400 ms after this, the flag is false by the time the 1000
     * ms runnable fires, so no dialog appears.
     */
    override fun onLoading() {
        isLoadingStatus = true
        readAt.findViewById<RelativeLayout>(R.id.rlBookReadRoot).postDelayed({
            if (isLoadingStatus) {
                readAt.showLoadingDialog()
            }
        }, 1000)
    }

    /**
     * The flag is cleared before anything else so that a pending onLoading runnable will not show
     * the dialog. The fail panel is re-checked only while it is visible, so it can hide once the
     * chapter is cached. Every call ends by posting ReadEvent(2, 0).
     */
    override fun onLoadingFinish() {
        isLoadingStatus = false
        readAt.dismissLoadingDialog()
        readAt.findViewById<RelativeLayout>(R.id.rlBookReadRoot).postDelayed({
            readAt.findViewById<RelativeLayout>(R.id.rlBookReadRoot).setBackgroundColor(
                readAt.getResourceColor(R.color.chapter_bg)
            )
        }, 200)

        val llLoadFail = readAt.findViewById<View>(R.id.llLoadFail)
        if (llLoadFail.visibility == View.VISIBLE) {
            showRefresh()
        }
        EventBus.getDefault().post(ReadEvent(2, 0))
    }

    /**
     * Switches to the about view and resets the tab labels and the tvReadAbout styling. It then
     * takes the last catalog entry with order == 1; that entry counts as having an extra
     * subscription link when its add_order_link is non-empty.
     */
    override fun onReadLastChapter(Merchant: String) {
        MLog.e("阅读到最新章节", Merchant)
        readAt.runOnUiThread {
            readAt.switchToChapterAbout()
            val catalog = readAt.catalogs.findLast {
                it.order == 1
            }

            val hasOtherCall = !TextUtils.isEmpty(catalog?.add_order_link)

            readAt.findViewById<RadioButton>(R.id.rbAbout).text = "简介"
            readAt.findViewById<RadioButton>(R.id.rbCatalogs).text = "目录"

            readAt.findViewById<View>(R.id.tvReadAbout)
                .setBackgroundResource(R.drawable.c_fff4d2_10)
            (readAt.findViewById<View>(R.id.tvReadAbout) as TextView).setTextColor(
                readAt.getResourceColor(
                    R.color.color_222
                )
            )

            // When Merchant is "1" or "0", when the link exists, or when the AppID is "guanyuxs",
            // addCall is cleared and, if such an entry exists, filled with its ids and order; with
            // no such entry, addCall is only cleared. In every other case the update label is
            // shown and vLine is hidden.
            if (Merchant == "1" || Merchant == "0" || hasOtherCall || FunUtils.AppID == "guanyuxs") {
                if(hasOtherCall) {
                    readAt.findViewById<RadioButton>(R.id.rbAbout).text = "订阅"
                }
                readAt.addCall?.clear()
                catalog?.let {
                    readAt.addCall?.setHasOtherCall(hasOtherCall, readAt.book.book_id, it.chapter_id)
                    readAt.addCall?.setPayOrder(Merchant, it.order,it._id?:"")
                    readAt.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                    readAt.findViewById<TextView>(R.id.tvReadAbout).text = "下章解锁"
                    if (FunUtils.AppID == "guanyuxs") {
                        readAt.findViewById<TextView>(R.id.tvReadAbout).text = "未读完本章"
                    }
                }
            } else {
                readAt.findViewById<TextView>(R.id.tvReadAbout).text = "更新中"
                readAt.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }
        }
    }

    fun readBookPageEvent() {
    }

    /**
     * A show is reported with apiBack(ad), while a click (onClickApiAd) passes 1.
     */
    override fun onShowApiAd(ad: AdBean) {
        AdManager.apiBack(ad)
    }

    override fun onShowLastPage() {
    }

    override fun onShowViewAd(ad: Any) {
        MLog.e("==========>>>>")
    }

    override fun onTouchDown() {}

    /**
     * Uses the same pay-type-2 check as onChapterChanged, so a VIP tap opens the VIP screen only
     * for a locked chapter and a non-VIP user.
     */
    override fun onVipClick() {
        if (FunUtils.getAppPayType() == 2 && readAt.catalogs[readAt.currentChapter - 1].is_free != 1 && !XsApp.isVip) {
            VipAt.invoke(readAt)
        }
    }

}
