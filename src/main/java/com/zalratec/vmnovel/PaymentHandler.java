/*
 * Handles payment status messages on the looper it is given, which XsApp binds to the main thread.
 * Nothing happens unless XsApp holds both a current order and an order number. Message 1 starts
 * order polling, 2 refreshes user info and shows a success dialog, 3 reports failure, and 4
 * reports a timeout.
 */
package com.zalratec.vmnovel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalratec.vmnovel.a0b923820dcc509autils.DialogUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.ToastUtils;

final class PaymentHandler extends Handler {

    PaymentHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message that arrives after the order was cleared is dropped, whatever its code.
        if(XsApp.currentOrder == null ||  XsApp.orderNo == null){
            return;
        }
        switch (msg.what) {
            case 1:
                // The order's interval is in seconds: 3 becomes 3000 ms. startOrderTimer ignores
                // 1000 ms or less, so an interval of 1 starts no polling.
                Long interval = XsApp.currentOrder.getResult().getInterval() * 1000L;
                XsApp.startOrderTimer(interval, XsApp.orderNo);
                break;
            case 2:
                FunUtils.INSTANCE.updateUserInfo();
                // curContext, kept from the first screen on (currentActivity waits for the SDKs).
                if(XsApp.curContext!= null) {
                    DialogUtils.INSTANCE.showCommonDialog(XsApp.curContext, "提示", "恭喜你，充值成功！", null, false);
                }
                break;
            case 3:
                ToastUtils.getInstance();
                ToastUtils.showLongToast("支付失败！");
                break;
            case 4:
                ToastUtils.getInstance();
                ToastUtils.showLongToast("订单超时,如有疑问，请联系客服!");
                break;
            default:
                break;
        }
    }
}
