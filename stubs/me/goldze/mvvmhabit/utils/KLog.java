// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the library's log switch.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";
    private static boolean showLog = true;

    private KLog() {
    }

    /** Turns the library's logging on or off. */
    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void e(String msg) {
        if (showLog) {
            Log.e(TAG, msg);
        }
    }
}
