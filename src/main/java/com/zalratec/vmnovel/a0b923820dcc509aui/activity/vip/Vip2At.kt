/*
 * Membership purchase screen that binds the at_vip2 layout to a VipVM. Once views are observed, it
 * listens on the shared RxBus for AliPayEvent messages and passes each payUrl, with this activity,
 * to the view model. The view model holds that subscription. Each time the screen resumes with an
 * orderId still set, it shows the VIP confirmation dialog and clears the id.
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
import com.zalratec.vmnovel.databinding.AtVip2Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseAt
import me.goldze.mvvmhabit.bus.RxBus

class Vip2At : BaseAt<AtVip2Binding, VipVM>() {
    companion object Launcher {
        /**
         * Lets callers write Vip2At(context) to open this screen, using the given context to start
         * it.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, Vip2At::class.java))
        }
    }

    private fun subscribeEvent() {
        // Switching to the main thread before the callback runs lets showAlipay work with this
        // activity's UI.
        val disposable: Disposable = RxBus.getDefault().toObservable(AliPayEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<AliPayEvent> {
            viewModel.showAlipay(it.payUrl, this)
        })

        // The view model keeps the disposable, so this subscription's lifetime follows the view
        // model rather than this method.
        viewModel.addSubscribe(disposable)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_vip2
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(false)
            .init()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        subscribeEvent()
    }


    override fun getPageName() = "vip页面"

    override fun onResume() {
        super.onResume()
        if (viewModel.orderId != null) {
            DialogUtils.showVipOpenSureDialog(this)
            // Clearing the id after showing the dialog means a later resume with no new order
            // shows nothing.
            viewModel.orderId = null
        }
    }
}
