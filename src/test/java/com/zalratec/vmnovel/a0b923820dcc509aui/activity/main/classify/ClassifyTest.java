/*
 * Drives the categories tab in Robolectric against a local book server that is started before each
 * test and stopped after it. The first test checks that each gender page lists its categories and
 * the books of its selected category, and that tapping another category replaces those books. The
 * second test pulls the book grid up to load an empty second page and checks the footer, then
 * switches category and checks that paging starts again. Every step polls through AppStart.waitFor
 * with lookups that return null or false until the fragments and adapters have caught up.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import bookserver.BookServer;

/** The categories tab of skin 6: categories by gender from the server, a category's books in the grid, paged. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    private BookServer server;

    @Before
    public void startServer() throws Exception {
        // Sends Robolectric's captured android.util.Log output to the console, so app logs appear
        // beside test failures.
        ShadowLog.stream = System.out;
        // Each test gets a new server, so request records and config changes never carry over;
        // stopServer ends it after the test.
        server = AppStart.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoryShowsItsBooksAndGenderSwitchesThem() throws Exception {
        Activity home = AppStart.home();
        home.findViewById(R.id.tab3).performClick();
        // The tab fragment appears some time after the click, so the lookup is polled until it
        // finds the Classify6Fg on screen.
        Classify6Fg tab = AppStart.waitFor(() -> classifyTab(home));
        // Both child pages must exist before they are indexed: index 1 is read as the girls' page
        // here and index 0 as the boys' page below.
        AppStart.waitFor(() -> tab.getFragments().size() == 2);

        // The first run picked the girls' preference: the girls' categories, the first one's books.
        Classify6ChildFg girl = (Classify6ChildFg) tab.getFragments().get(1);
        // The adapter fills in after the server answers, so the lookup polls for the two
        // categories before asserting their order.
        AppStart.waitFor(() -> names(girl.getMclassifyAdapter()).size() == 2);
        assertEquals("[言情, 古言]", names(girl.getMclassifyAdapter()).toString());
        assertEquals("[春风十里不如你]", AppStart.waitFor(() -> books(girl, 1)).toString());

        // Boys: their categories; tapping the second category shows its books.
        tab.getView().findViewById(R.id.tvBoy).performClick();
        // This page is read after the tvBoy click.
        Classify6ChildFg boy = (Classify6ChildFg) tab.getFragments().get(0);
        assertEquals("[玄幻, 都市, 科幻]", names(boy.getMclassifyAdapter()).toString());
        assertEquals("[青锋问道]", AppStart.waitFor(() -> books(boy, 1)).toString());
        RecyclerView categories = boy.getView().findViewById(R.id.recyclerView);
        // Row holders exist only after layout, so the holder for position 1 is polled before its
        // item view is clicked.
        AppStart.waitFor(() -> categories.findViewHolderForAdapterPosition(1)).itemView.performClick();
        assertEquals("[城南旧事录, 雾港侦探社]", AppStart.waitFor(() -> books(boy, 2)).toString());
    }

    @Test
    public void categoryPagesUntilEmptyAndAnotherCategoryStartsOver() throws Exception {
        Activity home = AppStart.home();
        home.findViewById(R.id.tab3).performClick();
        Classify6Fg tab = AppStart.waitFor(() -> classifyTab(home));
        AppStart.waitFor(() -> tab.getFragments().size() == 2);
        Classify6ChildFg girl = (Classify6ChildFg) tab.getFragments().get(1);
        // Waits for the one-book first page, so the drag below starts paging from a known state.
        AppStart.waitFor(() -> books(girl, 1));
        View refresh = girl.getView().findViewById(R.id.refreshLayout);

        // Page 2 of the category is empty: the grid keeps its book, ends with the bottom line and says so.
        RankTest.drag(refresh, 400, 0);
        // Polls until the footer reads the no-more-data line; the next two asserts show that the
        // empty page left the shown book in place and added the footer once.
        assertEquals("没有更多数据了", AppStart.waitFor(() -> RankTest.footer(refresh, "没有更多数据了")));
        assertEquals("[春风十里不如你]", names(girl));
        assertEquals(1, girl.getMaleAdapter().getFooterLayoutCount());

        // Another category loads its first page and may load more again.
        RecyclerView categories = girl.getView().findViewById(R.id.recyclerView);
        AppStart.waitFor(() -> categories.findViewHolderForAdapterPosition(1)).itemView.performClick();
        // A new category resets the footer to the pull-to-load prompt, so the no-more state from
        // the old category is cleared.
        assertEquals("上拉加载更多", AppStart.waitFor(() -> RankTest.footer(refresh, "上拉加载更多")));
        // The new category's first page replaces the old book instead of being appended to it.
        AppStart.waitFor(() -> "[长安月下]".equals(names(girl)));
    }

    /**
     * Only a Classify6Fg that is not hidden counts. Null is returned until it is attached, so
     * waitFor keeps polling.
     */
    private static Classify6Fg classifyTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof Classify6Fg && !f.isHidden()) return (Classify6Fg) f;
        }
        return null;
    }

    /**
     * Casts each item to BlockBean and collects block_name. A null adapter gives an empty list, so
     * size checks fail and polling goes on instead of throwing.
     */
    private static List<String> names(Classify6ChildFg.classifyAdapter adapter) {
        List<String> out = new ArrayList<>();
        if (adapter != null) for (Object b : adapter.getData()) out.add(((com.zalratec.vmnovel.a0b923820dcc509adata.entity.BlockBean) b).block_name);
        return out;
    }

    /**
     * Reads getMaleAdapter's titles as one bracketed string, for example [春风十里不如你], with no count
     * check, unlike books.
     */
    private static String names(Classify6ChildFg child) {
        List<String> out = new ArrayList<>();
        for (Object b : child.getMaleAdapter().getData()) out.add(((Books.Book) b).book_name);
        return out.toString();
    }

    /** The book grid's titles once it holds {@code count} books, else null. */
    private static List<String> books(Classify6ChildFg child, int count) {
        RecyclerView grid = child.getView().findViewById(R.id.bookView);
        // Null until the grid has an adapter holding exactly count items. The titles are then read
        // from getMaleAdapter's data.
        if (grid.getAdapter() == null || grid.getAdapter().getItemCount() != count) return null;
        List<String> out = new ArrayList<>();
        for (Object b : child.getMaleAdapter().getData()) out.add(((Books.Book) b).book_name);
        return out;
    }
}
