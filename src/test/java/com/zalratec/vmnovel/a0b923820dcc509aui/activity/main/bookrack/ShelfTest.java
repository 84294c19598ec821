package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import bookserver.BookServer;

/** The skin-6 bookshelf tab against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    private BookServer server;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        server = AppStart.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Puts books on the user's server shelf, as another device of the user would. */
    private void serverShelfAdd(int... ids) throws Exception {
        for (int id : ids) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/shelf/add").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Token", PrefsManager.getUserToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(("book_id=" + id).getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            c.disconnect();
        }
    }

    /** The app started again, its shelf tab with the given number of books shown. */
    private static BookRack6Fg shelf(int books) throws Exception {
        Activity home = AppStart.home();
        BookRack6Fg fg = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof BookRack6Fg) fg = (BookRack6Fg) f;
        }
        RecyclerView rv = fg.requireView().findViewById(R.id.rvBookrack);
        AppStart.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == books && rv.getChildCount() == books);
        return fg;
    }

    @Test
    public void shelfShowsTheServersBooksAndOpensOne() throws Exception {
        AppStart.home();
        serverShelfAdd(10001, 10002);
        BookRack6Fg fg = shelf(2);
        RecyclerView rv = fg.requireView().findViewById(R.id.rvBookrack);
        rv.getChildAt(1).performClick();
        Intent read = AppStart.waitFor(() -> Shadows.shadowOf(fg.getActivity()).getNextStartedActivity());
        assertEquals(ReadAt.class.getName(), read.getComponent().getClassName());
        assertEquals(10002, ((Books.Book) read.getSerializableExtra("bookCityBaseFg")).book_id);
    }
}
