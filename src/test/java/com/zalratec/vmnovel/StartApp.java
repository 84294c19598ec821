/*
 * server() comes before home() so the app's host settings already point at the local server when
 * it starts. The extra 3 s of idle lets the home screen finish loading before it is drawn.
 */
package com.zalratec.vmnovel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import bookserver.BookServer;

/**
 * The README's start command (no test of its own): runs the manifest's launcher activity under
 * Robolectric with the local book server up, agrees to the privacy dialog and picks the first-run
 * preference as they come, prints the screen reached and writes a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BookServer server = AppStart.server();
        Activity activity = AppStart.home();
        AppStart.idle(3000);
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view as Robolectric laid it out. NATIVE graphics mode
        // makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getName() + "; picture: " + png);
        // Reached only when nothing above threw; a failure leaves the server running until the JVM
        // exits.
        server.stop();
    }
}
