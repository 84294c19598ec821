/*
 * Runs a profile screen bound to MineViewModel that reacts to VIP and login events from RxBus. A
 * VIPEvent copies the user's VIP status and expiry into the view model. A LoginInOrOutEvent
 * toggles the btn_login view, and on logout it refills the ID and nickname fields from
 * UserManager. All subscriptions are created in subscribeEvent and handed to the view model
 * through addSubscribe. Showing the fragment again triggers a user-info fetch, and each hide or
 * show re-checks the stored login_type.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginInOrOutEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RedDotFlagEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VIPEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.FgMine7Binding

import io.reactivex.android.schedulers.AndroidSchedulers

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Mine7Fg : BaseFg<FgMine7Binding, MineViewModel>() {

    private fun subscribeEvent() {
        val vipSubscription = RxBus.getDefault().toObservable(VIPEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val userInfo = UserManager.getUserInfo()
                // The global flag is set only when is_vip equals 1. Both branches then write
                // vip_expire and differ only in isVip and the button label text.
                XsApp.isVip = userInfo.is_vip == 1
                if (XsApp.isVip) {
                    viewModel.isVip.set(true)
                    viewModel.vip_btn_expire.set("前往续费")
                    viewModel.vip_expire.set(userInfo.vip_expire)
                } else {
                    viewModel.vip_btn_expire.set("开通会员")
                    viewModel.isVip.set(false)
                    viewModel.vip_expire.set(userInfo.vip_expire)
                }
            }

        val feedBackSubscription = RxBus.getDefault().toObservable(RedDotFlagEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe { }

        val loginSubscription = RxBus.getDefault().toObservable(LoginInOrOutEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // On login, only the button is hidden here and the profile fields are left
                // unchanged.
                if (it.isLogin) {
                    requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
                } else {
                    // The ID is stored with a prefix, so a user_id of 42 becomes "ID: 42". The
                    // nickname is read from UserManager in a separate call.
                    viewModel.userId.set("ID: " + UserManager.getUserInfo().user_id)
                    viewModel.nickname.set(UserManager.getUserInfo().nickname)
                    requireView().findViewById<TextView>(R.id.btn_login).visibility = View.VISIBLE
                }
            }
        // The three subscriptions are registered together only after all of them have been
        // created.
        viewModel.addSubscribe(vipSubscription)
        viewModel.addSubscribe(loginSubscription)
        viewModel.addSubscribe(feedBackSubscription)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        subscribeEvent()
        initView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.apiUserInfo()
        }
        // This runs on every hide or show, whatever the value of hidden. Any login_type other than
        // 1 hides btn_login, and 1 shows it. requireView throws if the fragment has no view at
        // that moment.
        if (PrefsManager.getLoginInfo().login_type != 1) {
            requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.btn_login).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_mine_7
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    fun initView() {
    }

}
