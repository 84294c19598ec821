/*
 * A timer task that, each time it runs, asks for one order's status and hands itself to the
 * callback that ends the polling.
 */
package com.zalratec.vmnovel;

import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;

import java.util.TimerTask;

/**
 * One tick of the order timer started by XsApp.startOrderTimer: asks the server for the status of
 * orderNo; OrderStatusCallback stops the timer and hands the status to XsApp.messageHandler.
 */
class OrderPresenter extends TimerTask {
    final String orderNo;

    @Override
    public void run() {
        // Runs on the Timer's own thread, not the main thread.
        BookApi.getInstance().orderStatus(orderNo).subscribe(new OrderStatusCallback(this));
    }

    OrderPresenter(String orderNo) {
        this.orderNo = orderNo;
    }
}
