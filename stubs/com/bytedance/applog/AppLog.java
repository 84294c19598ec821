// Stand-in for the AppLog analytics SDK (com.bytedance.applog.AppLog): nothing is sent; it keeps
// the config and the header and tells the logger what it was asked.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public final class AppLog {

    private static InitConfig config;
    private static HashMap<String, Object> header = new HashMap<>();

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init " + initConfig.getAppId());
    }

    public static void setHeaderInfo(HashMap<String, Object> info) {
        header = info;
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }

    private static void log(String msg) {
        if (config != null && config.getLogger() != null) config.getLogger().log(msg, null);
    }
}
