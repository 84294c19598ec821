package com.zalratec.vmnovel;

import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;

import java.util.TimerTask;

/**
 * One tick of the order timer that XsApp.startOrderTimer schedules: asks the server for the status
 * of orderNo; OrderStatusCallback passes the answer to the payment handler.
 */
class OrderPresenter extends TimerTask {
    final String orderNo;

    OrderPresenter(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        BookApi.getInstance().orderStatus(orderNo).subscribe(new OrderStatusCallback(this));
    }
}
