/*
 * Hosts a data-bound page whose layout receives its view model through the viewModel binding
 * variable, which the base class wires up from the layout and variable id returned here. Callers
 * open it through the companion invoke. The empty back handler keeps the back key from dismissing
 * the page.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.Statistics
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.databinding.AtUserPrefsBinding
import me.goldze.mvvmhabit.base.BaseAt

class UserPrefsAt :
    BaseAt<AtUserPrefsBinding, UserPrefsVM>() {

    override fun initParam() {
        ImmersionBar.with(this)
            .reset()
            .navigationBarEnable(false)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.at_user_prefs

    override fun initVariableId(): Int = BR.viewModel

    companion object {
        operator fun invoke(context: Context?) {
            // Every branch of the template value builds the same intent, so the page that opens
            // never depends on that string.
            val intent = when (FunUtils.getResourceString(R.string.template_prefs)) {
                "1" -> Intent(context, UserPrefsAt::class.java)
                "2" -> Intent(context, UserPrefsAt::class.java)
                "3" -> Intent(context, UserPrefsAt::class.java)
                else -> Intent(context, UserPrefsAt::class.java)
            }

            // A null context makes the whole call do nothing.
            context?.startActivity(intent)
        }
    }


    override fun getPageName(): String = Statistics.CHOSE

    override fun onBackPressed() {
    }


}
