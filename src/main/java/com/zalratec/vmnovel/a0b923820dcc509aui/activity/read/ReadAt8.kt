/*
 * Specialises the base reader for skin 8 and adds a top-level helper that tints drawables.
 * configViews fetches and shows the page-end shadows and the previous/next buttons, which turn
 * pages on pageWidget. createPageWidget picks FlowReadView for style 3 and SpaceReadView for every
 * other style. getColorMode combines the saved theme index with lastReadColorIndex, and the
 * auto-read overrides keep isAutoStatus and the 60-second countdown in step with the base's auto
 * reading.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.blankj.utilcode.util.Utils
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager
import com.zalratec.vmnovel.ui.activity.read.view.ReadStateListener
import com.zalratec.vmnovel.ui.activity.read.view.readview.BaseReadView
import com.zalratec.vmnovel.ui.activity.read.view.readview.FlowReadView

import java.util.TimerTask

/** Tints a drawable (a button's icon) with a colour resource. */
fun setDrawableColor(drawable: Drawable?, colorRes: Int) {
    // mutate() gives this drawable its own state, so tinting it doesn't recolour other drawables
    // loaded from the same resource; a null drawable is left alone.
    drawable?.mutate()?.setColorFilter(ContextCompat.getColor(Utils.getApp(), colorRes), PorterDuff.Mode.SRC_IN)
}

/**
 * The reader of skin 8: previous/next page buttons with shadows at the page's ends, reading
 * themes (getColorMode), the next chapter's title at the chapter's end, and a countdown while the
 * page scrolls by itself.
 */
class ReadAt8 : BaseReadAt() {

    companion object {
        /** Brings the reader back to the front (from the listen screen). */
        operator fun invoke(context: Activity) {
            start(context, null, null, null)
        }
    }

    fun getBook(): Books.Book = mBook

    /**
     * These views are assigned only in configViews when the screen is not closing; reading one
     * before that (initSkipNextTitle uses tvReadNext) throws.
     */
    lateinit var vShadowTop: View
    lateinit var vShadowBottom: View
    lateinit var tvReadPre: TextView
    lateinit var tvReadNext: TextView
    /** The theme used before night mode or a theme change (-1 none). */
    var lastReadColorIndex = -1
    var isAutoStatus = false
    /** Seconds shown before the next automatic flip. */
    var autoBookReadFlipTime = 60

    override fun configViews() {
        super.configViews()
        if (closing) return
        vShadowTop = findViewById(R.id.vShadowTop)
        vShadowBottom = findViewById(R.id.vShadowBottom)
        tvReadPre = findViewById(R.id.tvReadPre)
        tvReadNext = findViewById(R.id.tvReadNext)
        vShadowTop.visibility = View.VISIBLE
        vShadowBottom.visibility = View.VISIBLE
        tvReadPre.visibility = View.VISIBLE
        tvReadNext.visibility = View.VISIBLE
        // While pageWidget is null, a tap does nothing.
        tvReadPre.setOnClickListener { pageWidget?.prePage() }
        tvReadNext.setOnClickListener { pageWidget?.nextPage() }
    }

    /**
     * Style 3 gets FlowReadView, whose auto mode startAutoRead checks; any other style gets
     * SpaceReadView.
     */
    override fun createPageWidget(style: Int): BaseReadView = if (style == 3) FlowReadView(this) else SpaceReadView(this)

    override fun createReadListener(): ReadStateListener = ReadAt8ReadListener(this)

    override fun createTimerTask(): TimerTask = ReadAt8TimerTask(this)

    /** The theme in use; while a change is being made (index -1) the one used before. */
    fun getColorMode(): ReadColorMode {
        val index = PrefsManager.getThemeIndex()
        // A saved index of -1 falls back to lastReadColorIndex, and if that is also -1,
        // ReadColorMode.of gives the first theme.
        return ReadColorMode.of(if (index >= 0) index else lastReadColorIndex)
    }

    /** Goes to a chapter (from 1), as the reading-aloud dialog asks. */
    fun onChapterChanged(index: Int) {
        pageWidget?.jumpToChapter(index)
    }

    /** At the chapter's end the next button names the chapter that follows. */
    fun initSkipNextTitle() {
        // currentChapter is 1-based, so catalogs[currentChapter] is the next chapter. With 10
        // chapters and chapter 3 shown, it names chapter 4; on chapter 10 the button just reads
        // next page.
        tvReadNext.text = if (currentChapter < catalogs.size) "下一章：" + catalogs[currentChapter].chapter_name else "下一页"
    }

    override fun startAutoRead() {
        super.startAutoRead()
        // True only when the widget is a FlowReadView in auto mode; with SpaceReadView it stays
        // false.
        isAutoStatus = (pageWidget as? FlowReadView)?.isAutoStatus == true
        // Every start resets the countdown to 60 seconds and shows it right away.
        autoBookReadFlipTime = 60
        findViewById<TextView>(R.id.readAutoFlipNext).text = "" + autoBookReadFlipTime
    }

    override fun stopAutoRead() {
        super.stopAutoRead()
        isAutoStatus = false
    }

    /** Fills an ad place (a dialog's) with the ad of this tag, a cached one first. */
    fun loadAdView(container: FrameLayout, tag: String) {
        var view = AdManager.getCachedView(tag)?.getAdView()
        // When no cached ad exists for the tag, a new read-page view is made, whatever the tag.
        if (view == null) view = AdManager.getReadPageView(this)
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.removeAllViews()
            container.addView(view)
        }
    }

    /** Puts a banner in the banner place, refreshed after a while. */
    fun loadBannerView() {
        val id = "2"
        if (!FunUtils.isAdPosExist(id) || FunUtils.isBuyed()) return
        val container = findViewById<FrameLayout>(R.id.flAdReadContainer)
        loadAdView(container, id)
        // A child means an ad is in place; with none, the container is not shown and no refresh is
        // queued.
        if (container.childCount > 0) {
            container.visibility = View.VISIBLE
            val view = container.getChildAt(0)
            view.postDelayed({ AdManager.refreshBanner(id, view) }, SettingManager.getInstance().refreshInterval)
        }
    }
}
