/*
 * Forwards activity lifecycle events to analytics and logging once XsApp.initSdks registers it.
 * Start and stop open and close a TCAgent page named by the activity's simple class name, and
 * resume and pause go to AppLog. onActivityStarted also records the started activity in
 * XsApp.currentActivity. When the launch screen starts, it logs the time elapsed since the
 * attachBaseContext stamp, read through the app field.
 */
package com.zalratec.vmnovel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.tendcloud.tenddata.TCAgent;

class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MLog.e("======>>> Lifecycle " + activity.getClass().getSimpleName() + " is onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {

        TCAgent.onPageStart(activity, activity.getClass().getSimpleName());
        XsApp.currentActivity = activity;
        // Matched by simple class name and compared with a stamp that never moves, so every start
        // of LaunchAt logs the time since the process began.
        if(activity.getClass().getSimpleName().equals("LaunchAt")) {
            MLog.d("耗时--LaunchAt = " + (System.currentTimeMillis() - app.appStartTime));
        }
        MLog.d("------->>> Lifecycle " + activity.getClass().getSimpleName() + " is onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MLog.d("------->>> Lifecycle " + activity.getClass().getSimpleName() + " is onActivityResumed");
        com.bytedance.applog.AppLog.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MLog.d("------->>> Lifecycle " + activity.getClass().getSimpleName() + " is onActivityPaused");
        com.bytedance.applog.AppLog.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TCAgent.onPageEnd(activity, activity.getClass().getSimpleName());
        MLog.d("------->>> Lifecycle " + activity.getClass().getSimpleName() + " is onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        MLog.d("------->>> Lifecycle " + activity.getClass().getSimpleName() + " is onActivityDestroyed");
    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    /**
     * Keeps the application so callbacks can read its appStartTime; XsApp creates one instance in
     * a field initializer.
     */
    AppLifecycleListener(XsApp app) {
        this.app = app;
    }
}
