/*
 * A full-screen dimmed dialog that makes one order-status request through BookApi and reports the
 * outcome to the Subscriber passed in. onCreate sets up the window, starts the request only when
 * the order id is non-empty, and schedules an 8-second timeout. A reply with status 1 to 4 is sent
 * through onNext, a failed request through onError, and in both cases the dialog then closes. The
 * timeout also closes it and calls onError, but only if it is still showing.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OrderBean
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import android.widget.ProgressBar
import rx.Subscriber

/**
 * The subscriber gets at most one onNext or onError from the request, and this class never calls
 * onCompleted on it.
 */
class payLoadingDg(context: Context, l: Subscriber<Int>, order_id: String) : Dialog(context) {
    var m_ls: Subscriber<Int>? = l
    var order_id: String = ""

    init {
        this.order_id = order_id
    }

    fun initView() {
        BookApi.getInstance().orderStatus(order_id).subscribe(object : BaseObserver<OrderBean>() {
            override fun getClassType(): Class<OrderBean> {
                return OrderBean::class.java
            }

            override fun onFail(reason: String) {
                super.onFail(reason)
                // The Throwable carries no message, and the reason text goes only to super.onFail.
                m_ls!!.onError(Throwable())
                dismiss()
            }

            override fun onFinish(isSuccess: Boolean, bean: OrderBean?, error: Throwable?) {
                super.onFinish(isSuccess, bean, error)
                // Status 5 only logs the order id, and any other value outside 1 to 4 does
                // nothing, so in those cases the subscriber gets no event from this callback
                // before the dismiss.
                when (bean!!.result!!.status) {
                    1 ->{m_ls!!.onNext(1)}
                    2 ->{m_ls!!.onNext(2)}
                    3 ->{m_ls!!.onNext(3)}
                    4 ->{m_ls!!.onNext(4)}
                    5 -> {
                        MLog.e("无此订单",order_id)
                    }
                }

                // The dismiss makes isShowing false, so the pending timeout later skips its
                // onError.
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        window.setGravity(Gravity.CENTER)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_pay_loading)
        // A dimAmount of 0.4 together with FLAG_DIM_BEHIND below darkens the screen behind the
        // dialog to 40 percent.
        val lp = this.window.attributes
        lp.dimAmount = 0.4f
        this.window.attributes = lp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // With an empty id no request is made, so only the timeout closes the dialog, and it
        // signals onError.
        if (!order_id.isNullOrEmpty()) {
            initView()
        }
        // stop waiting for the order status after 8 seconds
        findViewById<ProgressBar>(R.id.pro_bar).postDelayed({
            if (isShowing) {
                dismiss()
                m_ls?.onError(Throwable())
            }
        },8000)

    }
}
