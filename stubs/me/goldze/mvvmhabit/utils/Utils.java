// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: holds the application context for the
// library's helpers; BaseApplication sets it.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            // MVVMHabit throws NullPointerException here instead.
            throw new IllegalStateException("Utils.init has not run (BaseApplication.onCreate)");
        }
        return context;
    }
}
