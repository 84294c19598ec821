/*
 * Checks the app's upgrade flow against BookServer's editable upgrade info in a single test that
 * walks through three states in turn. The same version shows no dialog. A newer, unforced version
 * shows UpgradeDg with tv_think, which dismisses it. A forced one hides tv_think and keeps the
 * dialog open after tv_update, which starts UpgradeService. The test runs that service by hand and
 * expects the server's app.apk in external Downloads, followed by an install intent. Each relaunch
 * of LaunchAt repeats the check with the edited info.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.service.UpgradeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import bookserver.BookServer;

/**
 * The server's upgrade info against the installed version (AppConfig.VERSION_CODE, 23000). One
 * app session per class: the app's network singletons keep the first server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private BookServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sameVersionShowsNoneANewerOneTheDialogForcedAsTheDataSaysAndTheDownloadLandsTheServersFile() throws Exception {
        server = AppStart.server();
        // A version_code equal to the installed 23000 must show no dialog, even after a second of
        // idling.
        server.upgradeInfo().addProperty("version_code", 23000);
        AppStart.home();
        AppStart.idle(1000);
        assertNull(upgradeDialog());

        // A newer version that is not forced may be put off.
        server.upgradeInfo().addProperty("version_code", 23100);
        // A new LaunchAt, followed to its next screen, makes the app fetch the edited upgrade info
        // again.
        AppStart.next(Robolectric.buildActivity(LaunchAt.class).setup().get());
        UpgradeDg optional = AppStart.waitFor(() -> upgradeDialog());
        assertEquals(View.VISIBLE, optional.findViewById(R.id.tv_think).getVisibility());
        optional.findViewById(R.id.tv_think).performClick();
        assertNull(upgradeDialog());

        // is_force 1 with force_version 23100, above the installed 23000, turns the same dialog
        // into a forced one.
        server.upgradeInfo().addProperty("is_force", 1);
        server.upgradeInfo().addProperty("force_version", 23100);
        AppStart.next(Robolectric.buildActivity(LaunchAt.class).setup().get());
        UpgradeDg dialog = AppStart.waitFor(() -> upgradeDialog());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_think).getVisibility());
        dialog.findViewById(R.id.tv_update).performClick();
        // In forced mode, tapping update leaves the dialog showing.
        assertTrue(dialog.isShowing());

        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is used to
        // build and start UpgradeService here.
        Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1);

        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        // The download is asynchronous: first wait until the file reaches the stub's length, then
        // compare every byte with the server's file.
        byte[] expected = Files.readAllBytes(new File("stubs/bookserver/data/download/app.apk").toPath());
        AppStart.waitFor(() -> apk.length() == expected.length);
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        Intent install = AppStart.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The install intent carries the APK MIME type and a content: URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    private static UpgradeDg upgradeDialog() {
        // The list can hold dialogs shown earlier and since closed, so only an UpgradeDg that is
        // still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpgradeDg && d.isShowing()) return (UpgradeDg) d;
        }
        return null;
    }
}
