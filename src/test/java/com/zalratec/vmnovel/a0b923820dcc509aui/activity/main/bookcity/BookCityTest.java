/*
 * Tests skin 6's book-city tab: its sections, the change-a-batch button, a column's paging,
 * navigation from the list, and empty lists with the server stopped. One BookServer serves the
 * whole class. Before each test, start() hands that server back to AppStart, clears the static map
 * of channel lists, and starts a fresh home. Helpers find the visible BookCityItemFg that has
 * data, locate entries by item type and block id, collect book names per block, and scroll a
 * position into view to get its bound row.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.column.ColumnAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankTest;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt6;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bookserver.BookServer;

/** The book-city tab of skin 6 against the local book server (the first-run preference is the girls' list). */
@RunWith(RobolectricTestRunner.class)
public class BookCityTest {

    /** One server for the class: the app keeps the hosts of its first start for the whole JVM. */
    private static BookServer server;
    /**
     * A new home for each test, from start().
     */
    private Activity home;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Only the first test starts a server; later tests pass the running server back to
        // AppStart instead of starting another.
        server = server == null ? AppStart.server() : AppStart.server(server);
        // a new process starts with no channel lists kept in memory (the JVM keeps the statics)
        BookCityBaseFg.Companion.getSMap().clear();
        home = AppStart.home();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Opens the book-city tab and waits for the list shown to hold entries. */
    private BookCityItemFg openBookCity() {
        // tab2 is the book-city tab.
        home.findViewById(R.id.tab2).performClick();
        return AppStart.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                // Accepts only the channel actually on screen: not hidden, its view shown, and its
                // adapter holding rows. Other channel fragments may exist in the manager.
                if (f instanceof BookCityItemFg && !f.isHidden() && f.getView() != null && f.getView().isShown()
                        && ((BookCityItemFg) f).getItemAdp() != null && !((BookCityItemFg) f).getItemAdp().getData().isEmpty()) {
                    return (BookCityItemFg) f;
                }
            }
            return null;
        });
    }

    /**
     * A negative typeId matches any block. For example, indexOf(city, BC_TITLE, 102) gives the
     * first title row of block 102. It throws when nothing matches.
     */
    private static int indexOf(BookCityItemFg city, int itemType, int typeId) {
        List<BookCityResultEntity> data = city.getItemAdp().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == itemType && (typeId < 0 || data.get(i).getType_id() == typeId)) return i;
        }
        throw new AssertionError("no entry of type " + itemType);
    }

    /** The names of the books the list holds for one block. */
    private static List<String> books(BookCityItemFg city, int blockId) {
        List<String> names = new ArrayList<>();
        // Only entries with a book item count, kept in list order, so the result can be compared
        // with an ordered list.
        for (BookCityResultEntity e : city.getItemAdp().getData()) {
            if (e.getBookItem() != null && e.getType_id() == blockId) names.add(e.getBookItem().book_name);
        }
        return names;
    }

    /** Scrolls the list to a position and answers the item view bound there. */
    private static View itemView(BookCityItemFg city, int position) {
        RecyclerView list = city.getView().findViewById(R.id.mRecyclerView);
        // A row has no view holder until the list lays it out after the scroll, so the wait polls
        // until findViewHolderForAdapterPosition returns one.
        list.scrollToPosition(position);
        return AppStart.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    @Test
    public void showsTheSectionsWithTheBooksTheServerSent() {
        BookCityItemFg city = openBookCity();
        // banner, rank, hot search, titles with "more" and "change a batch", the "more" row
        for (int type : new int[]{BookCityResultEntity.Companion.getBC_BANNER(), BookCityResultEntity.Companion.getBC_RANK(),
                BookCityResultEntity.Companion.getBC_HOT_SEARCH(), BookCityResultEntity.Companion.getBC_TITLE(),
                BookCityResultEntity.Companion.getBC_TITLE_CHANGE(), BookCityResultEntity.Companion.getBC_MORE()}) {
            // indexOf throws if a type is missing, so this loop only checks that each kind of
            // section is present.
            indexOf(city, type, -1);
        }
        // The books of blocks 102 and 20, in the order the server data lists them.
        assertEquals(Arrays.asList("春风十里不如你", "长安月下"), books(city, 102));
        assertEquals(Arrays.asList("星海拾光", "城南旧事录", "长安月下"), books(city, 20));
        // every row binds on screen
        for (int i = 0; i < city.getItemAdp().getData().size(); i++) itemView(city, i);
        // The title row of block 102 must show the heading text from the server.
        View editors = itemView(city, indexOf(city, BookCityResultEntity.Companion.getBC_TITLE(), 102));
        assertEquals("主编推荐", ((android.widget.TextView) editors.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void changeABatchShowsOtherBooks() {
        BookCityItemFg city = openBookCity();
        // Captured before the click; the wait below ends once block 20's names differ from these.
        List<String> before = books(city, 20);
        itemView(city, indexOf(city, BookCityResultEntity.Companion.getBC_TITLE_CHANGE(), 20)).findViewById(R.id.changeLayout).performClick();
        List<String> after = AppStart.waitFor(() -> books(city, 20).equals(before) ? null : books(city, 20));
        // The new batch is the server's next three books for block 20.
        assertEquals(Arrays.asList("雾港侦探社", "青锋问道", "春风十里不如你"), after);
        // Binds the row after the change-a-batch title, checking that the replaced books bind
        // without error.
        itemView(city, indexOf(city, BookCityResultEntity.Companion.getBC_TITLE_CHANGE(), 20) + 1);
    }

    @Test
    public void moreOpensTheColumnWithTheSectionsBooksPaged() throws Exception {
        BookCityItemFg city = openBookCity();
        // tvTitleTip is the section's "more" link; it opens ColumnAt for block 102.
        itemView(city, indexOf(city, BookCityResultEntity.Companion.getBC_TITLE(), 102)).findViewById(R.id.tvTitleTip).performClick();
        Activity column = AppStart.next(home);
        assertTrue(column instanceof ColumnAt);
        RecyclerView list = column.findViewById(R.id.mRecyclerView);
        ColumnAt.ColumnAdp adp = (ColumnAt.ColumnAdp) list.getAdapter();
        AppStart.waitFor(() -> !adp.getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (Books.Book b : adp.getData()) names.add(b.book_name);
        assertEquals(Arrays.asList("春风十里不如你", "长安月下"), names);

        // pulling up at the end asks for page 2, which the server has empty: the end line comes
        View refresh = column.findViewById(R.id.mRefresh);
        // A synthetic drag that starts 10 px above the bottom and moves up 40 px every 10 ms, ten
        // times, then lifts 400 px higher at 200 ms. The pull-up triggers load-more.
        long t = SystemClock.uptimeMillis();
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, y - 400, 0));
        // One footer is the end line; exactly one request for page 2 was made, and the list still
        // has its two books.
        AppStart.waitFor(() -> adp.getFooterLayoutCount() == 1);
        assertEquals(1, server.records("/api/book/block/102_2.json").size());
        assertEquals(2, adp.getData().size());
    }

    @Test
    public void aColumnTheServerRefusesEndsItsLoadMore() throws Exception {
        // Block 999's requests are refused by the server, so the column must still handle its
        // first load and a load-more.
        Activity column = AppStart.start(new Intent(home, ColumnAt.class).putExtra("block_id", 999));
        View refresh = column.findViewById(R.id.mRefresh);
        AppStart.waitFor(() -> server.records("/api/book/block/999_1.json").size() == 1);
        // The same 400 px upward drag, done through RankTest's helper.
        RankTest.drag(refresh, refresh.getHeight() - 10, refresh.getHeight() - 410);
        AppStart.waitFor(() -> server.records("/api/book/block/999_2.json").size() == 1);
        // After the refused page 2, the footer still shows the load-more prompt instead of an end
        // line.
        assertEquals("上拉加载更多", AppStart.waitFor(() -> RankTest.footer(refresh, "上拉加载更多")));
    }

    @Test
    public void bookOpensItsDetailAndTheSearchBoxOpensSearch() {
        BookCityItemFg city = openBookCity();
        // The row after block 102's title is its first book, 10004; the detail intent must carry
        // that id as bookId.
        int pos = indexOf(city, BookCityResultEntity.Companion.getBC_TITLE(), 102) + 1;
        itemView(city, pos).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        assertEquals(10004, detail.getIntExtra("bookId", 0));

        // The search box on the home bar opens SearchAt6.
        home.findViewById(R.id.tvWordDetail).performClick();
        Intent search = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SearchAt6.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void aLoadWithTheServerStoppedAndNothingStoredShowsTheNoDataView() throws Exception {
        // Clears the stored book-city answers of both channels, 1 and 2, so nothing can fill the
        // lists once the server is down.
        PrefsManager.setShuChengCache(null, 1);
        PrefsManager.setShuChengCache(null, 2);
        // The port is kept so the server can come back on the same address the app has stored.
        int port = server.port();
        server.stop();
        try {
            // the channels come from the start's init data; both lists fail and have no stored answer
            home.findViewById(R.id.tab2).performClick();
            AppStart.idle(12000); // a kept-alive connection to the stopped server fails only at the read timeout
            // Waits until exactly two channel fragments have no rows and show one item, their
            // empty view.
            AppStart.waitFor(() -> {
                int noData = 0;
                for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                    // no rows, and the one item the adapter shows is its empty view (vw_no_data)
                    if (f instanceof BookCityItemFg && ((BookCityItemFg) f).getItemAdp() != null
                            && ((BookCityItemFg) f).getItemAdp().getData().isEmpty()
                            && ((BookCityItemFg) f).getItemAdp().getItemCount() == 1) noData++;
                }
                return noData == 2;
            });
            // The no-network layout stays hidden, so a failed load shows the empty view and not
            // the network error screen.
            assertEquals(View.GONE, home.findViewById(R.id.noNetLayout).getVisibility());
        } finally {
            // Restarts on the old port so later tests in this class, and the final stop, find a
            // running server.
            server = new BookServer(new java.io.File("stubs/bookserver/data")).start(port);
        }
    }
}
