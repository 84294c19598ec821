package com.zalratec.vmnovel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import bookserver.BookServer;

/** Test helper: the local book server with the app's hosts pointing at it, and the app's start up to its home screen. */
public final class AppStart {

    private AppStart() {
    }

    public interface Probe<T> {
        T get();
    }

    /** The port of the first server in this JVM: BookApi keeps the host it was built with. */
    private static int port;

    /** Starts the book server (on a free port, then on that same port for each later test of the JVM) and points the app's host settings at it. */
    public static BookServer server() throws Exception {
        BookServer server = new BookServer(new File("stubs/bookserver/data")).start(port);
        port = server.port();
        for (String key : new String[]{"host_main", "host_static_a", "host_ads", "host_statistic"}) {
            SPUtils.getInstance().put(key, server.url());
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return server;
    }

    /** Runs the launcher activity, agrees to the privacy dialog and picks the first-run preference, up to the home screen. */
    public static Activity home() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launcher);
        for (int step = 0; step < 10; step++) {
            Activity from = activity;
            Intent next = waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.tvAgree) : null;
                if (agree != null) agree.performClick();
                View girl = from.findViewById(R.id.rlGirl);
                if (girl != null) girl.performClick();
                return Shadows.shadowOf(from).getNextStartedActivity();
            });
            activity = start(next);
            if (activity.getClass().getSimpleName().equals("HomeAt")) {
                idle(1500);
                return activity;
            }
        }
        throw new AssertionError("the home screen did not come");
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The next activity that {@code from} starts, created and resumed. */
    public static Activity next(Activity from) throws Exception {
        return start(waitFor(() -> Shadows.shadowOf(from).getNextStartedActivity()));
    }

    /** Runs the main looper (and lets the network threads work) for about the given time. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep();
        }
    }

    /** Runs the main looper until the probe answers something other than null (or false). */
    public static <T> T waitFor(Probe<T> probe) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            sleep();
        }
        throw new AssertionError("nothing came");
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
