/*
 * Builds a reading-settings screen that shows the current value of each reader option and lets the
 * user change it. initData finds the setting rows, attaches the click listener and paints the four
 * on/off icons once. onResume repaints the font and flip-style rows, because those values are
 * changed in FontSettingsAt and FlipModeActivity and only return here on resume. Each toggle click
 * writes the negated stored value through PrefsManager or SettingManager, then calls the matching
 * set* method so the icon matches what was saved.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.readsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.fontsettings.FontSettingsAt
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.readflipmodeselect.FlipModeActivity
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.FontManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager
import com.zalratec.vmnovel.databinding.AtReadSettingsBinding
import me.goldze.mvvmhabit.base.BaseAt

class ReadSettingsAt : BaseAt<AtReadSettingsBinding, ReadSettingViewModel>(), View.OnClickListener {

    private var flipSv: SettingsItemView? = null
    private var volumeFlipSv: SettingsItemView? = null
    private var keepScreenOnSv: SettingsItemView? = null
    private var fullScreenSv: SettingsItemView? = null
    private var screenRotationSv: SettingsItemView? = null
    private var fontSv: SettingsItemView? = null
    private var titleView: TitleView? = null

    companion object {
        /**
         * A null activity does nothing; otherwise the slide-in transition is set right after
         * startActivity, and finish below plays the reverse.
         */
        fun invoke(context: Activity?) {
            if (context != null) {
                context.startActivity(Intent(context, ReadSettingsAt::class.java))
                context.overridePendingTransition(R.anim.am_in_from_right, R.anim.am_stay_300)
            }
        }
    }

    /**
     * Each branch calls getFlipStyle again; any code outside 1–4 falls to the else label, so a
     * style of 3 shows the third label and 7 shows the last.
     */
    private fun setFlipStyle() {
        when {
            PrefsManager.getFlipStyle() == 1 -> flipSv?.setDesc("报纸")
            PrefsManager.getFlipStyle() == 2 -> flipSv?.setDesc("仿真")
            PrefsManager.getFlipStyle() == 3 -> flipSv?.setDesc("上下滚动")
            PrefsManager.getFlipStyle() == 4 -> flipSv?.setDesc("上下翻页")
            else -> flipSv?.setDesc("无动画")
        }
    }


    /**
     * The typeface and name are set only inside the loadFont callback, so the row keeps its
     * previous text until that callback runs.
     */
    private fun setFont() {
        val fontModel = FontManager.getCurrentFont()
        FontManager.loadFont(fontModel, {
            fontSv?.setDescTypeface(it)
            fontSv?.setDesc(FontManager.getName(fontModel))
        })
    }

    /**
     * This and the next three setters share one pattern: read the stored flag and show the open or
     * closed icon, never changing the stored value.
     */
    private fun setFullScreen() {

        if (SettingManager.getInstance().isFullScreenEnable()) {
            fullScreenSv?.setRightSrc(R.drawable.ic_status_open)
        } else {
            fullScreenSv?.setRightSrc(R.drawable.ic_status_close)
        }
    }

    private fun setKeepScreenOn() {

        if (PrefsManager.isKeepScreenOn()) {
            keepScreenOnSv?.setRightSrc(R.drawable.ic_status_open)
        } else {
            keepScreenOnSv?.setRightSrc(R.drawable.ic_status_close)
        }
    }

    private fun setScreenRotation() {

        if (PrefsManager.isScreenRotationLock()) {
            screenRotationSv?.setRightSrc(R.drawable.ic_status_open)
        } else {
            screenRotationSv?.setRightSrc(R.drawable.ic_status_close)
        }
    }

    private fun setVolumeFlip() {

        if (SettingManager.getInstance().isVolumeFlipEnable()) {
            volumeFlipSv?.setRightSrc(R.drawable.ic_status_open)
        } else {
            volumeFlipSv?.setRightSrc(R.drawable.ic_status_close)
        }
    }

    /**
     * Must run before initDatas and the other set* calls; until then every row field is null and
     * the safe calls silently do nothing.
     */
    fun configViews() {

        flipSv = findViewById<SettingsItemView>(R.id.sv_flip)
        volumeFlipSv = findViewById<SettingsItemView>(R.id.sv_volume_flip)
        keepScreenOnSv = findViewById<SettingsItemView>(R.id.vw_creenKeepOn)
        fullScreenSv = findViewById<SettingsItemView>(R.id.sv_full_screen)
        screenRotationSv = findViewById<SettingsItemView>(R.id.sv_screen_rotation)
        fontSv = findViewById<SettingsItemView>(R.id.sv_font)
        // This id comes from com.tool.xiaoshugexs.R rather than the app's R, so the back action
        // works only if that id is in this layout.
        titleView = findViewById(com.tool.xiaoshugexs.R.id.vw_title)

        flipSv?.setOnClickListener(this)
        volumeFlipSv?.setOnClickListener(this)
        keepScreenOnSv?.setOnClickListener(this)
        fullScreenSv?.setOnClickListener(this)
        screenRotationSv?.setOnClickListener(this)
        fontSv?.setOnClickListener(this)

        titleView?.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })

    }

    /**
     * Every exit, including the title's back action, goes through here, so the slide-out
     * transition always plays.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.am_stay_300, R.anim.am_out_to_right)
    }

    /**
     * configViews runs first so that initDatas has rows to paint.
     */
    override fun initData() {
        super.initData()

        configViews()
        initDatas()
    }

    /**
     * Covers only the four toggles; font and flip style are painted in onResume instead.
     */
    fun initDatas() {
        setVolumeFlip()
        setFullScreen()
        setKeepScreenOn()
        setScreenRotation()
    }

    override fun initParam() {
        ImmersionBar.with(this)
            .reset()
            .navigationBarEnable(false)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Dispatches on the row id; a null view matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sv_flip -> {
                FlipModeActivity.invoke(this)
            }

            // Toggles follow read, save the negation, repaint; repainting reads storage again
            // rather than trusting the local value.
            R.id.sv_volume_flip -> {
                val value = SettingManager.getInstance().isVolumeFlipEnable()
                SettingManager.getInstance().saveVolumeFlipEnable(!value)
                setVolumeFlip()
            }

            R.id.vw_creenKeepOn -> {
                PrefsManager.setKeepScreenOn(!PrefsManager.isKeepScreenOn())
                setKeepScreenOn()
            }

            // Only turning full screen on is blocked: with it off and style 3 the toast shows and
            // nothing is saved, while with it on and style 3 it is saved as off.
            R.id.sv_full_screen -> {
                val value = SettingManager.getInstance().isFullScreenEnable()
                // full screen cannot be turned on while the scrolling flip style (3) is selected
                if (!value && PrefsManager.getFlipStyle() == 3) {
                    ToastUtils.showSingleLongToast("设置失败! 滚动翻书 不支持 全屏翻页")
                    return
                }

                SettingManager.getInstance().saveFullScreenEnable(!value)
                setFullScreen()
            }

            R.id.sv_screen_rotation -> {
                PrefsManager.setScreenRotationLock(!PrefsManager.isScreenRotationLock())
                setScreenRotation()
            }

            R.id.sv_font -> FontSettingsAt.invoke(this)
        }
    }

    /**
     * Repaints values that may have changed while FontSettingsAt or FlipModeActivity was on top.
     */
    override fun onResume() {
        super.onResume()

        setFont()
        setFlipStyle()
    }

    /**
     * Returns this screen's name string to the base activity.
     */
    override fun getPageName(): String {
        return "阅读设置页面"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_read_settings
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
