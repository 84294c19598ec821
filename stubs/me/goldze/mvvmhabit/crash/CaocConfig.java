// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the crash-handling settings
// (CustomActivityOnCrash style). apply() installs a handler for uncaught exceptions that, when
// enabled with a restart button and a restart activity, opens that activity in a new task instead
// of leaving the app dead; a crash sooner than minTimeBetweenCrashesMs after the last goes to the
// previous handler. This stand-in has no error screen: backgroundMode, showErrorDetails,
// trackActivities and errorDrawable are kept but not acted on.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.Utils;

public class CaocConfig {
    private static final String PREFS = "custom_activity_on_crash";
    private static final String LAST_CRASH = "last_crash_timestamp";

    private static CaocConfig current;
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static boolean installed;

    private int backgroundMode = 1;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivityClass;

    private static synchronized void install(CaocConfig config) {
        current = config;
        if (!installed) {
            installed = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    if (!handle(throwable) && previousHandler != null) {
                        previousHandler.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    /** True when the crash was handled by restarting; false lets the previous handler have it. */
    private static boolean handle(Throwable throwable) {
        CaocConfig config = current;
        // Without a restart activity or with the button hidden, the crash goes to the previous
        // handler; CustomActivityOnCrash would show its error screen instead.
        if (config == null || !config.enabled || config.restartActivityClass == null
                || !config.showRestartButton) {
            return false;
        }
        KLog.e("App crashed: " + Log.getStackTraceString(throwable));
        Context context = Utils.getContext();
        long now = System.currentTimeMillis();
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(LAST_CRASH, 0);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(LAST_CRASH, now).commit();
        if (now - last < config.minTimeBetweenCrashesMs) {
            return false;
        }
        Intent intent = new Intent(context, config.restartActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The restart activity opens at once here; in CustomActivityOnCrash it opens only when the
        // user taps restart on its error screen.
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(10);
        return true;
    }

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            install(config);
        }
    }
}
