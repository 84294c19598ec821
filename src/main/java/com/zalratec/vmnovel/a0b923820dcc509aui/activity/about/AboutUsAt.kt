/*
 * Shows the about page, where the title bar's back button closes the screen and the text is filled
 * with the app version plus the company, address and server strings from resources. When
 * FunUtils.isDarkTheme() is true, the status bar, page background, title bar colour and back icon
 * switch to dark values; otherwise the base activity's own status bar setup runs.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.about

import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BaseActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import kotlinx.android.synthetic.main.at_about_us.*

class AboutUsAt : BaseActivity() {
    override fun getLayoutId() = R.layout.at_about_us

    override fun configViews() {
        titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
    }

    override fun initStatusBar() {
        if (FunUtils.isDarkTheme()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color._2A313A)
                    .init()
        } else
            super.initStatusBar()
    }

    override fun initDatas() {
        if (FunUtils.isDarkTheme()) {
            llLayout.setBackgroundResource(R.color._21272E)
            titleView.setLeftSrc(R.drawable.ic_login_back)
            titleView.setBackgroundColor(getResourceColor(R.color._2A313A))
        }
        // Shows the installed app's version name after the fixed label and a "v", so version name
        // 1.2.0 shows as v1.2.0.
        tvVersion.text = "版本：v${AppUtils.getAppVersionName()}"
        tvCompany.text = FunUtils.getResourceString(R.string.COMPANY)
        tvAddress.text = FunUtils.getResourceString(R.string.ADDRESS)
        tvServer.text = FunUtils.getResourceString(R.string.SERVER)
    }

    override fun getPageName() = "关于我们"
}
