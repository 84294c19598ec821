/*
 * Specialises the base reader for skin 7. configViews wires the share, VIP, buy, intro and
 * catalogue controls, and the other methods refresh the buy bar, the chapter seek bar, the
 * newest-chapter panel and the banner from the base's mBook, catalogs and currentChapter.
 * currentChapter counts from 1, so catalogs[currentChapter - 1] is the chapter on screen. The read
 * listener and timer task it creates are handed this reader.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView

import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipAt
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager
import com.zalratec.vmnovel.ui.activity.read.ReadAt7ReadListener
import com.zalratec.vmnovel.ui.activity.read.ReadAt7TimerTask
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener

import java.util.TimerTask

/**
 * The reader of skin 7: share, VIP and buy buttons on the chapter's pages, and at the newest
 * chapter a panel with the book's intro and what comes next (addCall).
 */
class ReadAt7 : BaseReadAt() {

    companion object {
        /** Brings the reader back to the front (from the listen screen). */
        operator fun invoke(context: Activity) {
            start(context, null, null, null)
        }
    }

    val book: Books.Book
        get() = mBook

    var addCall: AddCallView? = null

    override fun configViews() {
        super.configViews()
        // Once the screen is marked as closing, none of the views are looked up or wired.
        if (closing) return
        addCall = findViewById(R.id.addCallView)
        findViewById<View>(R.id.ivVip).setOnClickListener { VipAt.invoke(this) }
        findViewById<View>(R.id.tvBuy).setOnClickListener { showBuyChapterDialog() }
        // Share reuses the read-more button's handler by performing a click on it.
        findViewById<View>(R.id.ivShared).setOnClickListener { findViewById<View>(R.id.ivReadMore).performClick() }
        // The intro tab only shows the intro text; the panel itself is made visible by
        // switchToChapterAbout.
        findViewById<RadioButton>(R.id.rbAbout).setOnClickListener {
            findViewById<View>(R.id.tvChapterAboutIntro).visibility = View.VISIBLE
        }
        findViewById<RadioButton>(R.id.rbCatalogs).setOnClickListener {
            findViewById<View>(R.id.llChapterAbout).visibility = View.GONE
            // Hides the panel and opens the catalogue dialog with the book's name; catalogDg must
            // already exist by then, or the !! throws.
            catalogDg!!.show(mBook.book_name)
        }
        findViewById<View>(R.id.ivChapterAboutClose).setOnClickListener {
            findViewById<View>(R.id.llChapterAbout).visibility = View.GONE
        }
    }

    override fun createReadListener(): ReadStateListener = ReadAt7ReadListener(this)

    override fun createTimerTask(): TimerTask = ReadAt7TimerTask(this)

    /** Shows the newest-chapter panel on its intro tab. */
    fun switchToChapterAbout() {
        findViewById<View>(R.id.llChapterAbout).visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.rbAbout).isChecked = true
        findViewById<TextView>(R.id.tvChapterAboutIntro).apply {
            text = mBook.book_brief
            visibility = View.VISIBLE
        }
    }

    /** The buy bar: the chapter's price and the user's coins. */
    fun showBuy() {
        // currentChapter is 1-based; outside 1..catalogs.size (for example 0, or catalogs.size +
        // 1) the bar is left unchanged.
        if (currentChapter - 1 !in catalogs.indices) return
        val catalog = catalogs[currentChapter - 1]
        // A chapter that is free (is_free == 1) or already bought counts as owned, and the button
        // then offers batch buying instead of this chapter's price.
        val bought = catalog.is_free == 1 || FunUtils.isBuyThisChapter(mBook.book_id, catalog._id)
        findViewById<TextView>(R.id.tvBuy).text = if (bought) "批量购买" else "购买本章 " + FunUtils.calcCoin(catalog.words_count, mBook.word_coin) + "书币"
        findViewById<LinearLayout>(R.id.llBuyCoin).findViewById<TextView>(R.id.tvBuyCoin).text = "我的书币：" + XsApp.getInstance().unlockCount
    }

    /** The chapter bar follows the chapter read. */
    fun setSeekToPrction() {
        // The seek bar counts from 0, so chapter 1 sits at progress 0.
        findViewById<SeekBar>(R.id.sbReadChapter).progress = currentChapter - 1
    }

    /** Puts a banner (a cached one first) in the banner place, refreshed after a while. */
    fun showBannerAd() {
        val id = "2"
        // Nothing shows when FunUtils reports ad position "2" missing or isBuyed() is true.
        if (!FunUtils.isAdPosExist(id) || FunUtils.isBuyed()) return
        var view = AdManager.getCachedView(id)?.getAdView()
        if (view == null) view = AdManager.getReadPageView(this)
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            findViewById<FrameLayout>(R.id.flAdReadContainer).run {
                removeAllViews()
                addView(view)
                visibility = View.VISIBLE
            }
            // The refresh is posted once per call and runs refreshInterval milliseconds later on
            // the view.
            view.postDelayed({ AdManager.refreshBanner(id, view) }, SettingManager.getInstance().refreshInterval)
        }
    }
}
