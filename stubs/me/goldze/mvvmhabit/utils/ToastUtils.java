// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: short toasts from any thread.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Earlier toasts are not cancelled first, unlike MVVMHabit.
                Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
