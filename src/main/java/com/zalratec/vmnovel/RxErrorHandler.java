/*
 * Turns each error handed to it into one error log line and rethrows nothing, so the error ends
 * here.
 */
package com.zalratec.vmnovel;

import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: an error that no subscriber takes (one delivered after dispose,
 * for instance) is logged instead of crashing the app.
 */
class RxErrorHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        // String.valueOf logs only the throwable's class and message, with no stack trace, and
        // gives "null" for a null argument instead of throwing.
        MLog.e("RxJava undeliverable error", String.valueOf(throwable));
    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    RxErrorHandler(XsApp app) {
        this.app = app;
    }
}
