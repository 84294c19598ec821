/*
 * All three option commands end in choose. In that order, it marks the choice, stores it in
 * PrefsManager, opens HomeAt and finishes this screen. The two view commands style the skip text
 * and the title bar when the layout binds them.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs

import android.app.Application
import android.databinding.ObservableBoolean
import android.view.View
import android.widget.TextView
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BaseRepository
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer

/**
 * The reading preference asked for once, on first launch (LaunchAt.jump2Main sends users here until
 * PrefsManager.hasSetCateSex): boys (1) or girls (2). A choice, or skip, stores the preference and
 * opens the home screen; skip keeps the default, boys.
 */
class UserPrefsVM(application: Application) : BaseViewModel<BaseRepository>(application) {

    /** Which option shows as chosen; the two option icons follow it. */
    var isBoySelected = ObservableBoolean(PrefsManager.getCateSex() == 1)

    var commandBoy = BindingCommand<Any>(BindingAction { choose(1) })

    var commandGirl = BindingCommand<Any>(BindingAction { choose(2) })

    /**
     * Skip writes back whatever PrefsManager already returns, so an untouched preference is stored
     * as its current value.
     */
    var commandSkip = BindingCommand<Any>(BindingAction { choose(PrefsManager.getCateSex()) })

    var viewSkip = BindingCommand<View>(BindingConsumer { view ->
        (view as TextView).text = "跳过"
    })

    // Back does nothing on this screen (UserPrefsAt.onBackPressed), so the title bar has no back
    // arrow.
    var viewTitleBar = BindingCommand<View>(BindingConsumer { view ->
        val titleView = view as TitleView
        titleView.setTitle("选择阅读偏好")
        // Hides only the icon; the title bar's left area stays.
        titleView.setLeftSrcVisiable(false)
    })

    private fun choose(sex: Int) {
        // Updated before leaving, so the icons show the pick for as long as the screen remains.
        isBoySelected.set(sex == 1)
        PrefsManager.setCateSex(sex)
        startActivity(HomeAt::class.java)
        // Finished so that back from HomeAt cannot return here.
        finish()
    }
}
