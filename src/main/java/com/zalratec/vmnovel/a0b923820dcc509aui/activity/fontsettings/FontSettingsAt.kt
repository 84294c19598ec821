/*
 * Shows a vertical list of font entries taken from FontManager, with a title bar whose left button
 * closes the screen. configViews builds the RecyclerView and its FontAdapter. initDatas then fills
 * that adapter, so it depends on configViews having run first; otherwise the safe call skips and
 * the list stays empty. The Launcher companion opens the screen with a slide-in from the right,
 * and finish plays the matching slide-out.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.fontsettings

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.FontManager

class FontSettingsAt : BaseActivity() {

    private var mFontTv: RecyclerView? = null
    private var mTitleView: TitleView? = null

    private var mFontAdapter:FontAdapter ?= null

    override fun getLayoutId(): Int {
        return R.layout.at_font_settings
    }

    override fun configViews() {
        mTitleView = findViewById<TitleView>(R.id.view_title)
        mFontTv = findViewById<RecyclerView>(R.id.rv_font)
        mFontAdapter = FontAdapter(this)
        mFontTv?.run {
            layoutManager = LinearLayoutManager(this@FontSettingsAt, LinearLayoutManager.VERTICAL,false)
            adapter = mFontAdapter
        }
        mTitleView?.run {
            setOnClickLeftListener(object : TitleView.OnClickLeftListener{
                override fun onClick() {
                    this@FontSettingsAt.finish()
                }
            })
        }
    }

    override fun finish() {
        super.finish()
        // The transition is set right after super.finish so that this exit animation replaces the
        // default one, mirroring the entry animation chosen in Launcher.
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }

    override fun initDatas() {
        mFontAdapter?.run {
            setData(FontManager.getFontData())
        }
    }

    override fun getPageName(): String {
        return "字体设置页面"
    }

    companion object Launcher {
        /**
         * As an operator invoke, this lets callers write FontSettingsAt(activity); a null activity
         * starts nothing.
         */
        operator fun invoke(activity: Activity?) {
            activity?.run {
                startActivity(Intent(this, FontSettingsAt::class.java))
                this.overridePendingTransition(R.anim.am_in_from_right, R.anim.am_stay_300)
            }
        }
    }
}
