/*
 * Stand-in for blankj utilcode's ToastUtils. The served utilcode (1.30.7) picks its toast through
 * AndroidX (androidx.core's NotificationManagerCompat, androidx.appcompat's activities), which this
 * app, on the support library, does not have; this one shows a plain Toast (the build leaves the
 * served ToastUtils out). Only the members the app and utilcode's UtilsBridge call.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final ToastUtils DEFAULT_MAKER = new ToastUtils();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    /** The settings every toast is shown with. */
    public static ToastUtils getDefaultMaker() {
        return DEFAULT_MAKER;
    }

    public final ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        show(args == null || args.length == 0 ? format : String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(String format, Object... args) {
        show(args == null || args.length == 0 ? format : String.format(format, args), Toast.LENGTH_LONG);
    }

    /** Hides the toast on screen, if any. */
    public static void cancel() {
        MAIN.post(() -> {
            if (current != null) current.cancel();
            current = null;
        });
    }

    /** A new toast replaces the one on screen; null text shows "null", as utilcode does. */
    private static void show(CharSequence text, int duration) {
        Runnable show = () -> {
            if (current != null) current.cancel();
            current = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
            if (DEFAULT_MAKER.gravity != -1) current.setGravity(DEFAULT_MAKER.gravity, DEFAULT_MAKER.xOffset, DEFAULT_MAKER.yOffset);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else MAIN.post(show);
    }
}
