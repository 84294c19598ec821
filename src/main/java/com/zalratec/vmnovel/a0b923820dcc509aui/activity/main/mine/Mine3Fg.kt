/*
 * Runs a profile screen bound to MineViewModel and keeps it current from two RxBus streams and two
 * lifecycle hooks. initViewObservable registers the subscriptions. A VIPEvent reloads the user
 * from UserManager and writes the VIP state into the view model's observable fields. A
 * RedDotFlagEvent toggles the feedback item's dot. The user info is fetched again whenever the
 * fragment becomes visible, and the stored dot flag is read again on every resume.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RedDotFlagEvent
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VIPEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager
import com.zalratec.vmnovel.databinding.FgMine3Binding

import io.reactivex.android.schedulers.AndroidSchedulers

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.base.BaseFg

class Mine3Fg : BaseFg<FgMine3Binding, MineViewModel>() {

    /**
     * Both handlers observe on the main thread because they write to views and UI-bound fields.
     * Each subscription is handed to the view model through addSubscribe instead of being kept in
     * a field here.
     */
    private fun subscribeEvent() {
        val vipSubscription = RxBus.getDefault().toObservable(VIPEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val userInfo = UserManager.getUserInfo()
                // XsApp.isVip is refreshed from is_vip before the branch, and only the value 1
                // counts as VIP.
                XsApp.isVip = userInfo.is_vip == 1
                // Both branches set vip_expire from the same user info. They differ only in the
                // isVip flag and the button label text.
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
                // Only events tagged "9" change the dot. This is the same key onResume passes to
                // PrefsManager, so the dot follows both live events and the stored flag.
                if(it.type == "9"){
                    binding.itemFeedback.showRedDot(it.isShow)
                }
            }
        viewModel.addSubscribe(suggestionSubscription)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        subscribeEvent()
        initView()
    }

    /**
     * The refresh runs only on the hidden-to-shown transition, so hiding the fragment triggers no
     * request.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.apiUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.itemFeedback.showRedDot(PrefsManager.getRedDotNotify("9"))
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_mine_3
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    fun initView() {
    }

}
