/*
 * Receives the reading view's callbacks for ReadAt and turns them into changes on that activity:
 * load-failure and refresh views, chapter bookkeeping, purchase and VIP prompts, ad placement and
 * speech dialogs. Every method reads or writes ReadAt's state (currentChapter, catalogs, book,
 * pageWidget, hideReadBar) and looks views up by id on each call rather than keeping references.
 * Chapter numbers are 1-based, so the catalog entry for the current chapter is
 * catalogs[currentChapter - 1]. Several methods wrap their view changes in runOnUiThread.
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

class ReadAtReadListener(val readAt:ReadAt) : ReadStateListener {

    override fun onTouchDown() {

    }

    /**
     * Set true by onLoading and false by onLoadingFinish.
     */
    var isLoadingStatus=false

    override fun onCenterClick() {
        readAt.toggleReadBar()
    }

    override fun onCurrentPageType(type: Int, isChapterEnd: Boolean) {

        readAt.runOnUiThread {
            when (type) {

                // Page types 10, 18 and 20 show the load-failure panel and its refresh button, and
                // every other type hides both; onLoadChapterFail passes 20 to force the visible
                // state.
                10, 18,20 -> {
                    readAt.findViewById<View>(R.id.llLoadFail).visibility = View.VISIBLE
                    readAt.findViewById<TextView>(R.id.tvRefresh).visibility = View.VISIBLE
                }
                else -> {
                    readAt.findViewById<View>(R.id.llLoadFail).visibility = View.GONE
                    readAt.findViewById<TextView>(R.id.tvRefresh).visibility = View.GONE
                }
            }


        }

    }

    override fun onLoadChapterFail(rest: Int) {

        // rest selects the case: 1 reopens the catalog dialog when the book has a name and toasts
        // a network error, 3 shows the failure panel and then either toasts that there is no next
        // page or offers ReadMoreDg, and 2 toasts that there is no previous page.
        if (rest == 1) {
            if (!TextUtils.isEmpty(readAt.book.book_name)) {
                readAt.catalogDg!!.show(readAt.book.book_name)
            }
            ToastUtils.showSingleLongToast("读取内容失败，请检查网络")
        } else if (rest == 3) {

            onCurrentPageType(20, true)

            // A negative book id only gets a toast; otherwise ReadMoreDg is created once and kept
            // on readAt, then shown if not already showing, so repeated failures reuse one dialog.
            if (readAt.book.book_id<0) {
                ToastUtils.showSingleLongToast("没有下一页啦")
            } else{
                if (readAt.readMoreDialog == null) {
                    readAt.readMoreDialog = ReadMoreDg(readAt, readAt.book.book_id, readAt.book.category_id, readAt.book.book_is_action==1)
                }
                if (!readAt.readMoreDialog!!.isShowing) {
                    readAt.readMoreDialog!!.show()
                }
            }



        } else if (rest == 2) {
            ToastUtils.showSingleLongToast("没有上一页啦")
        }


    }

    override fun onChapterChanged(chapter: Int) {



        // currentChapter is stored first because the catalog dialog, the saved chapter name,
        // showRefresh and the posted event all read it afterwards.
        readAt.currentChapter = chapter
        readAt.catalogDg!!.adapter.currentChapter=readAt.currentChapter
        readAt.catalogDg!!.setScrollChapter(readAt.currentChapter)

        // Saves the chapter name under "Read_Book_" plus the book id; e.g. book 42 moving to
        // chapter 5 stores catalogs[4].chapter_name under Read_Book_42.
        SPUtils.getInstance().put("Read_Book_" + readAt.book.book_id, readAt.catalogs[readAt.currentChapter - 1].chapter_name)

        showRefresh()

        EventBus.getDefault().post(ReadEvent(1, readAt.currentChapter))

        // With pay type 2, landing on a non-free chapter while not VIP constructs VipAt. With pay
        // type 3 and auto-buy on, the check looks one chapter ahead: catalogs[currentChapter] is
        // the next chapter, so at chapter 5 of 10 index 5 is checked, and the size test stops this
        // at the last chapter. calcCoin runs only if that next chapter is not free and not yet
        // bought.
        if (FunUtils.getAppPayType() == 2&&readAt.catalogs[readAt.currentChapter - 1].is_free != 1 && !XsApp.isVip) {
            VipAt(readAt)
        } else if (readAt.currentChapter < readAt.catalogs.size&&FunUtils.getAppPayType() == 3&&readAt.catalogs[readAt.currentChapter].is_free!=1&& !FunUtils.isBuyThisChapter(readAt.book.book_id, readAt.catalogs[readAt.currentChapter]._id)&& PrefsManager.isAutoBuy()){
            readAt.calcCoin(false,2)
        }
    }

    override fun onLoading() {
        isLoadingStatus=true
        readAt.findViewById<RelativeLayout>(R.id.rlBookReadRoot).postDelayed( {
        }, 1000)
    }

    override fun onLoadingFinish() {
        // Clears the loading flag and dismisses the loading dialog, then after 200 ms either hides
        // the position indicator (read bar hidden) or fills it as current line/line count/current
        // screen/screen count from pageWidget, e.g. 3/40/1/2.
        isLoadingStatus=false
        readAt.dismissLoadingDialog()
        readAt.findViewById<RelativeLayout>(R.id.rlBookReadRoot).postDelayed( {
            if (readAt.hideReadBar) {
                readAt.findViewById<TextView>(R.id.pageChangeLineTxt).visibility = View.GONE
            } else {
                readAt.findViewById<TextView>(R.id.pageChangeLineTxt).text = "${readAt.pageWidget!!.curLineIndex}/${readAt.pageWidget!!.pageLineCount}/${readAt.pageWidget!!.curScreenIndex}/${readAt.pageWidget!!.getScreenCount()}"
            }


        }, 200)

        // The refresh button is re-evaluated only while the failure panel is up, so it is hidden
        // once the chapter file has content.
        if (readAt.findViewById<View>(R.id.llLoadFail).visibility == View.VISIBLE) {
            showRefresh()
        }
        EventBus.getDefault().post(ReadEvent(2, 0))

    }

    override fun onAutoStatusClick() {

        // Applies only to flip style 3; the && short-circuit means pageWidget is cast to
        // FlowReadView only then. While auto-scroll is active, a click hides the auto-read bottom
        // bar at once and again 100 ms later.
        if (PrefsManager.getFlipStyle() == 3&&(readAt.pageWidget as FlowReadView).isAutoStatus()) {
            if (readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility!=View.GONE){
                readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).postDelayed(
                   {
                       readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility=View.GONE
                   }, 100L)

                readAt.findViewById<LinearLayout>(R.id.autoBookReadBottom).visibility=View.GONE
            }
        }
    }

    override fun onVipClick() {

        // Same VIP condition as in onChapterChanged, tested for the current chapter.
        if (FunUtils.getAppPayType() == 2&&readAt.catalogs[readAt.currentChapter - 1].is_free != 1 && !XsApp.isVip) {

            VipAt(readAt)

        }

    }

    override fun onShowViewAd(ad: Any) {

        MLog.e("==========>>>>")

    }
    override fun onClickViewAd(ad: Any) {

        MLog.e("==========>>>>")

    }

    override fun onFreeOfAd() {
    }

    override fun onShowApiAd(ad: AdBean) {
        AdManager.apiBack(ad)
    }

    override fun onClickApiAd(ad: AdBean) {
        AdManager.apiBack(ad,1)
    }

    override fun onClickWhileSpeaking() {

        // Nothing happens without a page widget. For the "aiquxs" app id, speech is paused and
        // SpeakDg shows the remaining speaking time, resuming speech through its listener; any
        // other app id constructs ListenAt for the book instead.
        if (readAt.pageWidget==null){
            return
        }

        if (FunUtils.AppID=="aiquxs") {
            readAt.pageWidget!!.pauseSpeaking()
            val leftSpeakingTime = readAt.pageWidget!!.leftSpeakingTime
            val dg = SpeakDg(readAt, leftSpeakingTime)
            dg.setListener { readAt.pageWidget?.resumeSpeaking() }
            dg.show()
        }else{
            ListenAt(readAt,readAt.book)
        }

    }

    override fun onShowLastPage() {
    }

    override fun onClickWhileFullScreen() {



        // With the read bar hidden a tap advances to the next page; otherwise the tap hides the
        // bar and shows the full-screen menu icon instead of turning the page.
        if (readAt.hideReadBar) {


            if (readAt.pageWidget != null) {

                readAt.pageWidget!!.autoNextPage()

            }
        } else {


            readAt.hideReadBar()

            readAt.findViewById<ImageView>(R.id.iv_full_screen_menu).visibility = View.VISIBLE

        }

    }

    override fun onClickBuyOneChapter() {


        // An unlock count of zero routes to VipAt. Otherwise the current chapter is bought through
        // calcCoin only if not already bought, with 2 as second argument when auto-buy is on and 1
        // when it is off.
        if (XsApp.getInstance().unlockCount == 0) {
            VipAt(readAt)

        } else {


            if (!FunUtils.isBuyThisChapter(readAt.book.book_id, readAt.catalogs[readAt.currentChapter - 1]._id)) {
                readAt.calcCoin(true,if (PrefsManager.isAutoBuy()) 2 else 1)
            }

        }


    }

    override fun onClickBuySomeChapter() {
        readAt.showBuyChapterDialog()
    }

    override fun onClickAutoBuy() {
        // Rebuilds the page after toggling so it reflects the new auto-buy setting.
        PrefsManager.setAutoBuy(!PrefsManager.isAutoBuy())
        readAt.pageWidget?.reInitPage()
    }

    override fun onFlip() {
        // Any page flip hides the read bar if it is showing.
        if (!readAt.hideReadBar) {
            readAt.hideReadBar()
        }
    }

    fun readBookPageEvent() {
    }

    fun startTimerRewardDeleay() {
    }

    override fun onReadLastChapter(Merchant: String) {

        MLog.e("阅读到最新章节", Merchant)

        readAt.runOnUiThread {

            // For Merchant "1" the refresh text becomes the all-read message only when book_status
            // is 1, then showRefresh decides visibility. Any other value sets the continue-reading
            // text and shows a book-page ad.
            if (Merchant=="1") {
                if (readAt.book.book_status == 1) {
                    readAt.findViewById<TextView>(R.id.tvRefresh).text = "已全部读完~"
                }
                showRefresh()


            } else {
                readAt.findViewById<TextView>(R.id.tvRefresh).text = "继续阅读"
                // Uses readAt.bookAdPageView when set; otherwise the item at books[index + 1] is
                // cast to AdBean, so it must be one, is tagged TYPE_BOOK_PAGE, and a cached ad
                // view is preferred over building one with AdManager.getBookPageView.
                var view = readAt.bookAdPageView
                if (view == null) {

                    val ad = readAt.books[readAt.index + 1] as AdBean

                    ad._ad_type = AdBean.TYPE_BOOK_PAGE

                    view = AdManager.getCachedView(ad)?.getAdView()

                    if (view == null) {
                        view = AdManager.getBookPageView(readAt, ad, null, null)
                    }
                }

                // If no view can be obtained, no ad is shown.
                if (view != null) {
                    loadViewAd(view)

                }
            }


        }

    }

    private fun showGuideSlide() {
        readAt.findViewById<ReadProfitView>(R.id.readProfitView).postDelayed({
        }, 500L)
    }

    private fun showRefresh() {
        // Runs only when currentChapter points inside catalogs and the chapter is readable (VIP or
        // free).
        if (readAt.currentChapter > 0&&readAt.currentChapter - 1 < readAt.catalogs.size && (XsApp.isVip || readAt.catalogs[readAt.currentChapter - 1].is_free == 1)) {

            // An empty cached chapter file shows a "tap to refresh" button colored for night or
            // day mode; a non-empty file hides the button.
            if (TextUtils.isEmpty(FileUtils.loadStringFromFile(FileUtils.getChapterPath(readAt.book.book_id, readAt.currentChapter)))) {
                if (PrefsManager.isNightModel()) {
                    readAt.findViewById<TextView>(R.id.tvRefresh).setTextColor(readAt.getResourceColor(R.color.chapter_content_night))
                    readAt.findViewById<TextView>(R.id.tvRefresh).setBackgroundResource(R.drawable.sp_read_refresh_cornor20_night)
                } else {
                    readAt.findViewById<TextView>(R.id.tvRefresh).setTextColor(readAt.getResourceColor(R.color.chapter_content_day))
                    readAt.findViewById<TextView>(R.id.tvRefresh).setBackgroundResource(R.drawable.sp_read_refresh_cornor20)
                }

                readAt.runOnUiThread {
                    readAt.findViewById<TextView>(R.id.tvRefresh).setText("点击刷新")
                    readAt.findViewById<TextView>(R.id.tvRefresh).visibility = View.VISIBLE
                    readAt.findViewById<View>(R.id.progressBar_chapter).visibility = View.GONE
                }
            } else {

                readAt.runOnUiThread {
                    readAt.findViewById<TextView>(R.id.tvRefresh).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the ad container and the continue-reading label, then replaces any previous child so
     * the container holds only this view.
     */
    fun loadViewAd(view:View){
        readAt.findViewById<FrameLayout>(R.id.flViewContainer).run {
            visibility = View.VISIBLE
        }
        readAt.findViewById<TextView>(R.id.tvContinueRead).run {
            visibility = View.VISIBLE
        }
        readAt.findViewById<FrameLayout>(R.id.flViewContainer).removeAllViews()
        readAt.findViewById<FrameLayout>(R.id.flViewContainer).addView(view)
    }

}
