/*
 * Handles the end of an order-status request. On finish or failure it cancels the app-wide ad
 * timer and clears it. When an order arrived, it stores the order and the owner's order number in
 * XsApp's static fields, then posts the order's status to XsApp's shared handler.
 */
package com.zalratec.vmnovel;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OrderBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class OrderStatusCallback extends BaseObserver<OrderBean> {
    final OrderPresenter owner;

    @Override
    @NotNull
    public Class<OrderBean> getClassType() {
        return OrderBean.class;
    }

    @Override
    public void onFinish(boolean isSuccess, @Nullable OrderBean obj, @Nullable Throwable throwable) {
        super.onFinish(isSuccess, obj, throwable);

        // adTimer is dereferenced without a check, so it must be non-null when this callback runs;
        // onFinish and onFail both leave it null.
        XsApp.getInstance().adTimer.cancel();
        XsApp.getInstance().adTimer = null;
        // Nothing is stored or sent when the poll finishes without an order.
        if (obj == null) {
            return;
        }
        XsApp.currentOrder = obj;
        XsApp.orderNo = owner.orderNo;

        // Statuses 1 to 4 become the message's what value (status 3 sends 3); any other status
        // sends no message.
        switch (XsApp.currentOrder.getResult().getStatus()){
            case 1:
                XsApp.messageHandler.sendEmptyMessage(1);
                break;
            case 2:
                XsApp.messageHandler.sendEmptyMessage(2);
                break;
            case 3:
                XsApp.messageHandler.sendEmptyMessage(3);
                break;
            case 4:
                XsApp.messageHandler.sendEmptyMessage(4);
                break;
        }

    }

    @Override
    public void onFail(@NotNull String message) {
        XsApp.getInstance().adTimer.cancel();
        XsApp.getInstance().adTimer = null;
    }

    OrderStatusCallback(OrderPresenter owner) {
        super();
        this.owner = owner;

    }
}
