/*
 * Runs a profile screen bound to MineViewModel and keeps it in step with four RxBus event types
 * and two lifecycle hooks. It handles the same VIP and feedback-dot events as the other profile
 * fragments. It also shows or hides the btn_login view in response to MineBindingEvent and
 * LoginInOrOutEvent, and again on every hide or show. Every subscription is observed on the main
 * thread and handed to the view model through addSubscribe. A user-info fetch runs when the
 * fragment becomes visible and after each login or logout event.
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
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MineBindingEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RedDotFlagEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VIPEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.FgMine6Binding

import io.reactivex.android.schedulers.AndroidSchedulers

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Mine6Fg : BaseFg<FgMine6Binding, MineViewModel>() {

    private fun subscribeEvent() {
        val vipSubscription = RxBus.getDefault().toObservable(VIPEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val userInfo = UserManager.getUserInfo()
                // Only is_vip == 1 sets the global XsApp.isVip. Both branches below then store
                // vip_expire and differ only in the flag and the button label.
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
        viewModel.addSubscribe(vipSubscription)

        val suggestionSubscription = RxBus.getDefault().toObservable(RedDotFlagEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Events with any type other than "9" are ignored. "9" is also the key onResume
                // reads, so the dot follows both the event and the stored flag.
                if(it.type == "9") {
                    binding.itemFeedback.showRedDot(it.isShow)
                }
            }
        viewModel.addSubscribe(suggestionSubscription)

        // Like the other subscriptions, this one is passed to addSubscribe, so the view
        // model ends it.
        val bindingSubscription = RxBus.getDefault().toObservable(MineBindingEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Visibility comes from the stored login info, not from the event's payload. Any
                // login_type other than 1 hides btn_login, and only 1 shows it.
                if (PrefsManager.getLoginInfo().login_type != 1) {
                    // requireView throws if the fragment has no view, so this handler depends on
                    // events arriving only while the view exists.
                    requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.btn_login).visibility = View.VISIBLE
                }
            }
        viewModel.addSubscribe(bindingSubscription)
        val loginSubscription = RxBus.getDefault().toObservable(LoginInOrOutEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Unlike the MineBindingEvent handler, this one trusts the event's isLogin flag.
                // After either outcome it also fetches the user info again.
                if (it.isLogin) {
                    requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.btn_login).visibility = View.VISIBLE
                }
                viewModel.apiUserInfo()
            }
        viewModel.addSubscribe(loginSubscription)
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
        // This runs on every hide or show, not only when becoming visible. It uses the same
        // login_type rule as the MineBindingEvent handler, so both paths agree on the button's
        // state.
        if (PrefsManager.getLoginInfo().login_type != 1) {
            requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.btn_login).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.itemFeedback.showRedDot(PrefsManager.getRedDotNotify("9"))
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_mine_6
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    fun initView() {
    }

}
