/*
 * Forwards the log lines of the logging SDK to MLog as errors under one tag.
 */
package com.zalratec.vmnovel;

import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;

/**
 * The app-log SDK's logger: its messages go to the app log.
 */
class AppLogConfigListener implements com.bytedance.applog.ILogger {

    @Override
    public void log(String msg, Throwable t) {
        // When there is a throwable, only its toString is appended after a space; the stack trace
        // is not logged.
        MLog.e("AppLog", t == null ? msg : msg + " " + t);
    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    AppLogConfigListener(XsApp app) {
        this.app = app;
    }
}
