/*
 * Third variant of the membership purchase screen, binding the at_vip4 layout to a VipVM and
 * painting the status bar with a fixed colour. It wires the title bar's left button to close the
 * screen, then subscribes to AliPayEvent on RxBus and hands each payUrl, with this activity, to
 * the view model. On resume, a non-null orderId triggers the VIP confirmation dialog once, and the
 * id is then cleared.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.BR
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AliPayEvent
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView
import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils
import com.zalratec.vmnovel.databinding.AtVip4Binding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.goldze.mvvmhabit.base.BaseAt
import me.goldze.mvvmhabit.bus.RxBus

class Vip4At : BaseAt<AtVip4Binding, VipVM>() {
    companion object Launcher {
        /**
         * Callers open this screen with Vip4At(context), which starts the activity from that
         * context.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, Vip4At::class.java))
        }
    }

    private fun subscribeEvent() {
        val disposable: Disposable = RxBus.getDefault().toObservable(AliPayEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<AliPayEvent> {
            viewModel.showAlipay(it.payUrl, this@Vip4At)
        })

        viewModel.addSubscribe(disposable)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.at_vip4
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        ImmersionBar.with(this)
            .reset()
            .statusBarDarkFont(false)
            .statusBarColor(R.color._2A313A)
            .init()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The title view's left button only finishes this activity and posts no result.
        binding.titleView.setOnClickLeftListener(object : TitleView.OnClickLeftListener {
            override fun onClick() {
                finish()
            }
        })
        // The subscription is made after the title listener is in place, so both are ready by the
        // time views are observed.
        subscribeEvent()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.orderId != null) {
            DialogUtils.showVipOpenSureDialog(this)
            // Clearing the id after the dialog keeps it from reappearing on later resumes for the
            // same order.
            viewModel.orderId = null
        }
    }

    override fun getPageName() = "vip页面"


}
