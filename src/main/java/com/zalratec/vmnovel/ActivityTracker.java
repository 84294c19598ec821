/*
 * A lifecycle callback that writes two static fields of XsApp whenever an activity is created or
 * resumed, and ignores every other lifecycle event.
 */
package com.zalratec.vmnovel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps XsApp.newCurContext on the activity created last and XsApp.curContext on the one created or
 * resumed last, for the dialogs that code without an activity of its own opens (HomeAt's view model
 * opens one while HomeAt is being created). XsApp registers it in onCreate, apart from
 * AppLifecycleListener, which waits for the SDKs.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // curContext is also set here, and not only on resume, because onResume runs only after
        // onCreate returns.
        XsApp.newCurContext = activity;
        XsApp.curContext = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Returning to an earlier activity moves curContext back to it, but newCurContext stays on
        // the activity created last.
        XsApp.curContext = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
