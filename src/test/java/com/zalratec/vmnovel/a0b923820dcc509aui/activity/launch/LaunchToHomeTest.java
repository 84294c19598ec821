/*
 * Drives the launcher through Robolectric against the local book server, which AppStart provides
 * before each test and which is stopped after it. The first test agrees to the privacy dialog and
 * follows the started intents: first to the preference screen, then, after a choice, to home. It
 * then checks that a second launch goes straight to home. The second test points an API splash
 * slot at a host with nothing listening and expects the launch still to reach home. Both rely on
 * waitFor, which pumps the main looper and polls until a probe answers non-null.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zalratec.vmnovel.AdMerchant;
import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs.UserPrefsAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdsTest;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import bookserver.BookServer;

/** From the launcher: the privacy dialog, the first-run preference, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchToHomeTest {

    /**
     * Set before each test from AppStart.server() and stopped after it by stopServer.
     */
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        // Sends Robolectric's log output to standard out, so the app's logging shows in the test
        // run.
        ShadowLog.stream = System.out;
        server = AppStart.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunGoesThroughThePreferenceToHome() {
        // The phone-state, location and storage permissions are granted before LaunchAt is built,
        // so the launcher runs with them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Gives the device a fixed Android ID before the launcher starts.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Activity launch = Robolectric.buildActivity(LaunchAt.class).setup().get();
        // waitFor polls until Robolectric has recorded a shown dialog; tapping its agree view lets
        // the launcher go on to start the next screen.
        Dialog privacy = waitFor(() -> ShadowDialog.getLatestDialog());
        privacy.findViewById(R.id.tvAgree).performClick();

        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // exactly once; on a first run it must be the preference screen.
        Intent prefs = waitFor(() -> Shadows.shadowOf(launch).getNextStartedActivity());
        assertEquals(UserPrefsAt.class.getName(), prefs.getComponent().getClassName());

        // Robolectric doesn't start the activity an intent names, so the test builds UserPrefsAt
        // itself from that intent.
        Activity userPrefs = Robolectric.buildActivity(UserPrefsAt.class, prefs).setup().get();
        userPrefs.findViewById(R.id.rlGirl).performClick();
        Intent home = waitFor(() -> Shadows.shadowOf(userPrefs).getNextStartedActivity());
        assertEquals(HomeAt.class.getName(), home.getComponent().getClassName());
        // After the rlGirl choice, the preference that getCateSex reads holds 2.
        assertEquals(2, PrefsManager.getCateSex());

        // The second run goes straight to home.
        Activity again = Robolectric.buildActivity(LaunchAt.class).setup().get();
        // A second LaunchAt in the same test, after the first run's agreement and choice, must
        // start HomeAt directly.
        Intent next = waitFor(() -> Shadows.shadowOf(again).getNextStartedActivity());
        assertEquals(HomeAt.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anApiSplashWhoseAdRequestFailsGoesOnToHome() throws Exception {
        AdsTest.slot(server, "1", "api", 6, -1);
        // the ad host (set here and by the server's init) answers nothing
        try (ServerSocket closed = new ServerSocket(0)) {
            // Binding port 0 takes a free port, and closing the socket at the end of the try
            // leaves nothing listening there, so any request to that host fails to connect.
            SPUtils.getInstance().put("host_ads", "http://127.0.0.1:" + closed.getLocalPort());
            server.sysConf().addProperty("host_ads", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // AppStart.home() makes the first run to home; the LaunchAt built next is the second run
        // counted by the final assertion.
        AppStart.home();

        Activity again = Robolectric.buildActivity(LaunchAt.class).setup().get();
        Intent next = waitFor(() -> Shadows.shadowOf(again).getNextStartedActivity());
        assertEquals(HomeAt.class.getName(), next.getComponent().getClassName());
        // the splash asked the API merchant on both runs
        assertEquals(2, SPUtils.getInstance().getInt("1=" + AdMerchant.API));
    }

    interface Probe<T> {
        T get();
    }

    /**
     * Up to 150 rounds, each idling the main looper for 100 ms and then sleeping 50 ms of real
     * time so background threads can finish; that is about 7.5 s of real sleeping before giving
     * up.
     */
    private static <T> T waitFor(Probe<T> probe) {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = probe.get();
            // Probes answer null for "not yet"; the first non-null answer ends the wait and is
            // returned.
            if (value != null) return value;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes an unchecked exception, so callers need declare no
                // checked exceptions.
                throw new IllegalStateException(e);
            }
        }
        // Running out of rounds fails the test with an AssertionError instead of returning null.
        throw new AssertionError("nothing came");
    }
}
