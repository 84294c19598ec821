/*
 * Variant of the membership purchase screen that binds the at_vip3 layout to a shared VipVM type.
 * It subscribes to AliPayEvent on RxBus after the base class sets up view observation and forwards
 * each payUrl to the view model together with this activity. A pending orderId is turned into a
 * confirmation dialog on the next resume and then reset to null.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AliPayEvent
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.databinding.AtVip3Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseAt
import me.goldze.mvvmhabit.bus.RxBus

class Vip3At : BaseAt<AtVip3Binding, VipVM>() {
    companion object Launcher {
        /**
         * Invoking the companion, as in Vip3At(context), starts this activity from the supplied
         * context.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, Vip3At::class.java))
        }
    }

    private fun subscribeEvent() {
        val disposable: Disposable = RxBus.getDefault().toObservable(AliPayEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<AliPayEvent> {
            // Qualified this names the activity explicitly as the host that showAlipay receives.
            viewModel.showAlipay(it.payUrl, this@Vip3At)
        })

        // The view model stores the disposable, which ties the bus listener to the view model's
        // lifetime.
        viewModel.addSubscribe(disposable)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_vip3
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        // Resetting first drops any bar settings inherited from earlier screens, and light status
        // bar icons are then applied.
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(false)
            .init()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        subscribeEvent()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.orderId != null) {
            DialogUtils.showVipOpenSureDialog(this)
            // Resetting to null after the dialog stops repeated resumes from showing it again for
            // one order.
            viewModel.orderId = null
        }
    }

    override fun getPageName() = "vip页面"


}
