/*
 * Checks the reading history screen (HistoryAt) against a local BookServer. The test opens books
 * in ReadAt directly, the way the detail screen's read button does, then starts HistoryAt from
 * home and checks the rows' order, that repeats are merged, and what a row starts. read fetches
 * the book through BookApi, builds a reader for it, waits for its catalog, presses back and
 * destroys it. Each test starts its own server and home, and tearDown stops the server.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import bookserver.BookServer;

/** The reading history (HistoryAt) from the app's start: the books the reader opened, newest first. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Assigned inside each test, so tearDown assumes the test got far enough to start it.
     */
    private BookServer server;
    private Activity home;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readBooksAreListedNewestFirstOnceEachAndARowOpensTheReader() throws Exception {
        server = AppStart.server();
        home = AppStart.home();
        // Reads 10001, 10002 and 10001 again: that should give two rows, with 10001 first because
        // it was read last.
        read(10001);
        read(10002);
        read(10001);
        // Empties Robolectric's queue of started intents, so the next intent taken after
        // startActivity belongs to HistoryAt.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // screens started before are not this one
        }
        home.startActivity(new Intent(home, HistoryAt.class));
        Activity history = AppStart.next(home);
        RecyclerView list = history.findViewById(R.id.rv_history);
        // Two children confirms the repeated read of 10001 did not add a second row.
        AppStart.waitFor(() -> list.getChildCount() == 2);
        assertEquals("星海拾光", name(list, 0));
        assertEquals("青锋问道", name(list, 1));
        // Row 1 is book 10002; its intent must also carry the history log tag, so readings started
        // here are told apart.
        list.getChildAt(1).performClick();
        Intent read = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(ReadAt.class.getName(), read.getComponent().getClassName());
        assertEquals(10002, ((Books.Book) read.getSerializableExtra("bookCityBaseFg")).book_id);
        assertEquals(LogUpUtils.Factory.getLOG_HISTORY(), read.getStringExtra("logTag"));
    }

    @Test
    public void withNoReadsTheTipShowsBelowTheTitle() throws Exception {
        server = AppStart.server();
        home = AppStart.home();
        home.startActivity(new Intent(home, HistoryAt.class));
        Activity history = AppStart.next(home);
        TextView tips = history.findViewById(R.id.tvTips);
        // Waits for a height above zero because window locations are only meaningful after layout.
        AppStart.waitFor(() -> tips.isShown() && tips.getHeight() > 0);
        int[] tip = new int[2];
        int[] line = new int[2];
        tips.getLocationInWindow(tip);
        history.findViewById(R.id.vw_line_top).getLocationInWindow(line);
        assertEquals("暂无阅读记录", tips.getText().toString());
        // Compares the tip's top with the top line's bottom edge, so the tip must lie wholly below
        // the line.
        assertTrue(tip[1] >= line[1] + history.findViewById(R.id.vw_line_top).getHeight());
    }

    /** Opens the book in the reader at its first chapter, as the detail screen's "read" does, and leaves it. */
    private void read(int bookId) {
        // Holds the response handed over by the subscribe callback; an error in the call becomes
        // an AssertionError.
        AtomicReference<BookResp> resp = new AtomicReference<>();
        BookApi.getInstance().getNovelDetail(bookId).subscribe(resp::set, e -> { throw new AssertionError(e); });
        // Polls until both the response and its result are present, then uses the book exactly as
        // the server sent it.
        Books.Book book = AppStart.waitFor(() -> resp.get() == null ? null : resp.get().result);
        ActivityController<ReadAt> reader = Robolectric.buildActivity(ReadAt.class,
                new Intent(home, ReadAt.class).putExtra("bookCityBaseFg", book).putExtra("index", 0)).setup();
        // Waits for the catalog so the reader has finished loading the book before it is left.
        AppStart.waitFor(() -> !reader.get().getCatalogs().isEmpty());
        reader.get().findViewById(R.id.ivReadBack).performClick();
        // Runs the rest of the lifecycle so the reader is fully torn down before the next read.
        reader.pause().stop().destroy();
    }

    /**
     * Uses the child index, which matches the list row only while every row is on screen from the
     * top, as it is with two rows.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvBookName)).getText().toString();
    }
}
