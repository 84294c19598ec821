/*
 * Drives a "mine" screen fragment that binds layout fg_mine_9 to a MineViewModel and keeps it
 * current through RxBus events. After the base setup, initViewObservable wires three main-thread
 * subscriptions, for VIP status, the red dot and login state, and hands each to the view model via
 * addSubscribe. A visibility change refreshes user info and recomputes the login button from
 * stored login info, and onResume reapplies the stored red-dot flag.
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
import com.zalratec.vmnovel.databinding.FgMine9Binding

import io.reactivex.android.schedulers.AndroidSchedulers

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

/**
 * 我的页面
 */
class Mine9Fg : BaseFg<FgMine9Binding, MineViewModel>() {
    override fun initContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fg_mine_9
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Each handler takes its data from UserManager or the event itself. The VIP handler ignores
     * the VIPEvent payload and always reloads the stored user info.
     */
    private fun subscribeEvent() {
        //vip订阅时间变化的监听
        val toMachiningReadSubscription = RxBus.getDefault().toObservable(VIPEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val info = UserManager.getUserInfo()
                    // VIP status holds only when is_vip() is exactly 1. Any other value, for
                    // example 0, leads to the "open membership" branch. The global XsApp.isVip is
                    // updated before the view model fields.
                    XsApp.isVip = info.is_vip() == 1

                    if (XsApp.isVip) {
                        viewModel.isVip.set(true)
                        viewModel.vip_btn_expire.set("前往续费")
                        viewModel.vip_expire.set(info.vip_expire)
                    } else {
                        viewModel.vip_btn_expire.set("开通会员")
                        viewModel.isVip.set(false)
                        // vip_expire is set in both branches, so non-VIP users still see the
                        // stored expiry value.
                        viewModel.vip_expire.set(info.vip_expire)
                    }

                }
        viewModel.addSubscribe(toMachiningReadSubscription)

        //自身监听时 只处理自己需要的红点
        val toShowRedDot = RxBus.getDefault().toObservable(RedDotFlagEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // This screen reacts only to type "9"; red-dot events of any other type do
                    // nothing here.
                    when (it.type) {
                        "9" -> binding.redDotItem.showRedDot(it.isShow)
                    }

                }
        viewModel.addSubscribe(toShowRedDot)

        //登录状态变化时切换登录按钮的显示
        val toPhoneBind = RxBus.getDefault().toObservable(LoginInOrOutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // view!! throws if the event fires when the fragment has no view.
                    if (it.isLogin) {
                        view!!.findViewById<TextView>(R.id.btn_login)
                                .visibility = View.GONE
                    } else {
                        view!!.findViewById<TextView>(R.id.btn_login)
                                .visibility = View.VISIBLE
                    }
                }
        viewModel.addSubscribe(toPhoneBind)

    }

    /**
     * 初始化观察者者从而刷新视图
     */
    override fun initViewObservable() {
        super.initViewObservable()
        subscribeEvent()
        initView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // User info is fetched only when the fragment is shown, never when it is hidden.
            viewModel.apiUserInfo()
        }

        // The button is visible only for login_type 1. This check repeats on every hide or show,
        // apart from the LoginInOrOutEvent handler, so the later of the two wins.
        if (PrefsManager.getLoginInfo().login_type != 1) {
            view!!.findViewById<TextView>(R.id.btn_login)
                    .visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.btn_login)
                    .visibility = View.VISIBLE
        }

    }

    override fun onResume() {
        super.onResume()
        // The dot state is reloaded from the stored type "9" flag on each resume.
        binding.redDotItem.showRedDot(PrefsManager.getRedDotNotify("9"))
    }

    /**
     * This method is empty; it is invoked after subscribeEvent in initViewObservable.
     */
    fun initView() {
    }

}
