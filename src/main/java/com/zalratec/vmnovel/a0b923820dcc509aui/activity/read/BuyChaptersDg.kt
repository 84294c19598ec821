/*
 * A bottom-docked dialog that lets the reader choose how many chapters to buy, starting at the
 * current one, and pays for them through the book API. The selection buttons go through onClick to
 * calcCoin, which rebuilds the shared chapter_ids string and the coin total for the chosen span,
 * skipping chapters already bought. The buy button compares coin with the app's unlock count and
 * opens VipAt when the count is short; otherwise apiBuyChapters sends chapter_ids. On a success
 * code it stores the new balance, saves the ids and posts a reload event. A purchase needs
 * calcCoin to have run first, which onCreate ensures by pricing one chapter.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BuyChaptersResp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReLoadChapterEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShowReadLoadingDialogEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver

import org.greenrobot.eventbus.EventBus

/**
 * mContext： 上下文 book: 一本书 catalogs: 这本书的所有章节
 * currentChapterPos: 当前阅读的章节
 */
class BuyChaptersDg(var mContext: BaseActivity, var book: Books.Book,
                         var catalogs: List<BookCatalogs.BookCatalog>,
                         var currentChapterPos: Int) : Dialog(mContext), View.OnClickListener {
    /**
     * Only the reduce and add buttons change this. The ten and all buttons price their span
     * without touching it, and the buy check reads this value.
     */
    var payChaptersNum: Int = 1 // 当前购买的几章 默认为一章
    /**
     * Ids of the unbought chapters in the priced span, each followed by a comma, such as "a,b,".
     * calcCoin rebuilds it and apiBuyChapters trims the last comma.
     */
    var chapter_ids: StringBuilder = StringBuilder()
    /**
     * Coin total for the unbought chapters in the current span, checked against the unlock count
     * before buying.
     */
    var coin: Int=0
    override fun onClick(v: View?) {
        // when compares v with each looked-up view, so the branch is chosen by which button was
        // tapped.
        when (v) {
            findViewById<TextView>(R.id.tvTenChapters) -> {
                checkFocus(findViewById(R.id.tvTenChapters))
                // Remaining chapters, counting the current one, are size - pos + 1. With 50
                // chapters and pos 45 that is 6, so 10 < 6 fails and 6 chapters are priced.
                if (10 < catalogs.size - currentChapterPos + 1) {
                    calcCoin(10)
                } else {
                    calcCoin(catalogs.size - currentChapterPos + 1)
                }
            }

            findViewById<TextView>(R.id.tvChapters) -> {
                checkFocus(findViewById(R.id.tvChapters))
                calcCoin(catalogs.size - currentChapterPos + 1)
            }

            findViewById<TextView>(R.id.tvReduceChapter) -> {
                checkFocus(findViewById(R.id.llChangeChapters))
                // At the floor the count stays 1, but the price is still recomputed for one
                // chapter.
                if (payChaptersNum <= 1) {
                    calcCoin(1)
                    ToastUtils.showShort("不能低于1章节")
                } else {
                    payChaptersNum--
                    findViewById<TextView>(R.id.tvBuyChapterNum).text = payChaptersNum.toString()
                    calcCoin(payChaptersNum)
                }
            }

            findViewById<TextView>(R.id.tvAddChapter) -> {
                checkFocus(findViewById(R.id.llChangeChapters))
                if (payChaptersNum >= catalogs.size - currentChapterPos + 1) //购买章节数已达到剩余章节数时
                    ToastUtils.showShort("已选择全部章节")
                else {
                    payChaptersNum++
                    findViewById<TextView>(R.id.tvBuyChapterNum).text = payChaptersNum.toString()
                    calcCoin(payChaptersNum)
                }
            }

            findViewById<TextView>(R.id.tvBuy) -> {
                // Rejects counts below 1 or above the whole catalog size.
                if (payChaptersNum < 1 || catalogs.size < payChaptersNum) {
                    ToastUtils.showShort("购买章节数错误")
                } else {
                    // When coin exceeds the balance, the VIP screen opens instead of the API call.
                    if (XsApp.getInstance().getUnlockCount() < coin) {
                        VipAt.invoke(mContext)
                    } else {
                        apiBuyChapters()
                    }
                }
            }
        }

    }

  private  fun apiBuyChapters(){
        // Detaching the listener blocks repeat taps while the request is in flight; onFinish
        // reattaches it.
        findViewById<TextView>(R.id.tvBuy).setOnClickListener(null)
        EventBus.getDefault().post(ShowReadLoadingDialogEvent(true))
        // Drops the trailing comma left by calcCoin.
        var chapters=chapter_ids.substring(0,chapter_ids.length-1)
        BookApi.getInstance()
                .buyChapters(book.book_id,chapters)
                .subscribe(object : BaseObserver<BuyChaptersResp>() {
                    override fun getClassType(): Class<BuyChaptersResp> {
                        return BuyChaptersResp::class.java
                    }
                    // Runs after both success and failure, so the loading dialog is hidden and the
                    // buy button re-armed either way. this@BuyChaptersDg is the dialog, not the
                    // observer.
                    override fun onFinish(success: Boolean, resp: BuyChaptersResp?, err: Throwable?) {
                        super.onFinish(success, resp, err)
                        EventBus.getDefault().post(ShowReadLoadingDialogEvent(false))
                        findViewById<TextView>(R.id.tvBuy).setOnClickListener(this@BuyChaptersDg)

                    }
                    override fun onSuccess(resp: BuyChaptersResp) {
                        super.onSuccess(resp)
                        ToastUtils.showShort(resp.message)
                        // The toast shows for any response, but the balance, the reload and the
                        // local record change only on a success code.
                        if (FunUtils.isSuccess(resp.code)) {
                            resp.result?.let {
                                XsApp.getInstance().setUnlockCount(it.coin)
                            }
                            EventBus.getDefault().post(ReLoadChapterEvent())

                            // Records the same ids that were sent, so later calcCoin calls skip
                            // these chapters.
                            FunUtils.saveBuyChapters(book.book_id,chapters.split(",").toMutableList())
                            dismiss()
                        }
                    }
                })
    }

    /*
    *
    *  计算 1. chapters 2. 所需书币
    * */
    fun calcCoin(chapterNum: Int) {
        // Clears the previous selection so the string and the total cover only this span.
        if (chapter_ids.isNotEmpty() ) {
           chapter_ids.delete(0, chapter_ids.length)
        }
        this.coin = 0
        var cp = currentChapterPos
        // currentChapterPos is 1-based, so cp covers chapterNum positions and reads catalogs[cp -
        // 1]. Pos 3 with 2 chapters reads indices 2 and 3.
        while (cp < currentChapterPos + chapterNum) {
            // Chapters already bought add neither coin nor an id.
            if (!FunUtils.isBuyThisChapter(book.book_id,catalogs[cp - 1]._id)){
                coin+=FunUtils.calcCoin(catalogs[cp - 1].words_count,book.word_coin)
                chapter_ids.append(catalogs[cp - 1]._id).append(",")
            }
            cp++
        }
        findViewById<TextView>(R.id.tvCoin).text = coin.toString()
    }

    fun checkFocus(view: View) {
        // Resets all three options to the plain stroke, then gives the primary stroke only to the
        // view that matches.
        findViewById<TextView>(R.id.tvTenChapters).setBackgroundResource(R.drawable.sp_stroke_divider4_50dp)
        findViewById<TextView>(R.id.tvChapters).setBackgroundResource(R.drawable.sp_stroke_divider4_50dp)
        findViewById<LinearLayout>(R.id.llChangeChapters).setBackgroundResource(R.drawable.sp_stroke_divider4_50dp)
        if (view == findViewById<TextView>(R.id.tvTenChapters)) {
            findViewById<TextView>(R.id.tvTenChapters).setBackgroundResource(R.drawable.sp_primary_stroke)
        } else if (view == findViewById<TextView>(R.id.tvChapters)) {
            findViewById<TextView>(R.id.tvChapters).setBackgroundResource(R.drawable.sp_primary_stroke)
        } else if (view == findViewById<LinearLayout>(R.id.llChangeChapters)) {
            findViewById<LinearLayout>(R.id.llChangeChapters).setBackgroundResource(R.drawable.sp_primary_stroke)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView. The transparent background
        // removes the default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_buy_chapters)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width at the bottom.
        window?.setLayout(-1, -2)
        window.setGravity(Gravity.BOTTOM)
        findViewById<TextView>(R.id.tvTenChapters).setOnClickListener(this)
        findViewById<TextView>(R.id.tvChapters).setOnClickListener(this)
        findViewById<TextView>(R.id.tvReduceChapter).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAddChapter).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBuy).setOnClickListener(this)

        findViewById<TextView>(R.id.tvMineCoin).text = "我的书币：" + XsApp.getInstance().getUnlockCount()
        // Prices the current chapter up front so coin and chapter_ids are set before any tap,
        // matching payChaptersNum's default of 1.
        calcCoin(1)

    }
}
