/*
 * Checks the order fields kept statically on XsApp and, only when both are set, posts message 1 to
 * XsApp.messageHandler, leaving the polling itself to that handler.
 */
package com.zalratec.vmnovel;

/**
 * Run once on its own thread when the SDKs start: an order still pending (current order and order
 * number both set) goes back to status polling through message 1 of XsApp.messageHandler.
 */
class PendingOrderRunnable implements Runnable {

    @Override
    public void run() {
        if (XsApp.currentOrder != null && XsApp.orderNo != null) {
            XsApp.messageHandler.sendEmptyMessage(1);
        }
    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    PendingOrderRunnable(XsApp app) {
        this.app = app;
    }
}
