/*
 * initData builds the screen from UserManager and the system's notification setting. The checkbox
 * is kept equal to that setting after a tap, after the notification dialog's callback, and on a
 * resume that follows the system page. Version checks arrive as EventBus messages, so the
 * subscription spans from initData to onDestroy.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings

import android.os.Bundle
import android.view.View
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MsgEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade.UpgradeDg
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.UIUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.SettingBinding
import me.goldze.mvvmhabit.base.BaseAt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The settings screen of the My tab: agreements, version check, cache, about, user id, notifications, logout and closing the account. */
class SettingAt : BaseAt<SettingBinding, SettingViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.setting

    override fun initVariableId(): Int = BR.viewModel

    override fun getPageName(): String = "设置"

    override fun initData() {
        // Paired with the unregister in onDestroy, since EventBus rejects a second registration of
        // the same object.
        EventBus.getDefault().register(this)
        binding.titleBar.setTitle("设置")
        binding.titleBar.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        // The id is read once here and is not refreshed while the screen is open.
        binding.tvUserId.text = "用户ID：" + UserManager.getUid()
        // Logout is offered only to a user signed in with an account.
        binding.tvLogout.visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE
        // Closing the account is offered with logout, as apiLogout keeps it.
        viewModel.isShowLogoff.set(binding.tvLogout.visibility)
        binding.tvLogoff.setOnClickListener { DialogUtils.showLogoffDialog(this) }
        showNotifyState()
        binding.cbSettingNotify.setOnClickListener {
            // The tap has already flipped the box, so this puts it back to the real setting before
            // the dialog offers to change it.
            showNotifyState()
            DialogUtils.showNotificationOpenDialog(this, object : UIUtils.OnBackClickListener {
                override fun onBackClick() {
                    showNotifyState()
                }
            })
        }
    }

    /** Back from the system's notification page, which the notification dialog opened. */
    override fun onResume() {
        super.onResume()
        if (FunUtils.OPEN_PUSH_SET) {
            // Cleared first so that later resumes skip the refresh until the flag is set again.
            FunUtils.OPEN_PUSH_SET = false
            showNotifyState()
        }
    }

    private fun showNotifyState() {
        // The box only mirrors the system; nothing here stores a choice from a tap.
        binding.cbSettingNotify.isChecked = FunUtils.isNotificationEnabled(this)
    }

    /** The version row asks for the app's upgrade check. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: MsgEvent<Any>) {
        // Other messages on the bus are ignored here.
        if (event.msg == EventManager.CODE_GET_VERSION) {
            UpgradeDg.Upgrade.check(this, true)
        }
    }

    override fun onDestroy() {
        // Unregistered before the base teardown, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
