/*
 * Drives the app from its home screen into the rank tab and checks what the rank pages show. A
 * local book server is started fresh for each test. Each test clicks the fourth bottom tab and
 * waits for a visible Rank6Fg that holds two child fragments. It then reads book titles from the
 * page fragments inside one child: index 0 is taken as boys and index 1 as girls. The helpers look
 * fragments up through the fragment managers each time and return null while the UI has not built
 * them yet. AppStart.waitFor receives them as conditions, and its result is used once they give a
 * value.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewFg;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import bookserver.BookServer;

/** The ranks tab of skin 6: each rank of a gender shows its books in the server's order; a book opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * Created in startServer and stopped in stopServer, so there is one server per test.
     */
    private BookServer server;

    @Before
    public void startServer() throws Exception {
        // Routes Robolectric's log output to standard output, so the app's log lines appear with
        // the test output.
        ShadowLog.stream = System.out;
        server = AppStart.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ranksShowBooksInServerOrderAndABookOpensItsDetail() throws Exception {
        Activity home = AppStart.home();
        home.findViewById(R.id.tab4).performClick();
        // rankTab gives null until the rank fragment is attached and not hidden, so this waits for
        // the tab switch to take effect.
        Rank6Fg tab = AppStart.waitFor(() -> rankTab(home));
        // Both gender children must be added before getFragments is indexed below.
        AppStart.waitFor(() -> tab.getFragments().size() == 2);

        // The first run picked the girls' preference: the girls' ranks, the first one by readers.
        Rank6ChildFg girl = (Rank6ChildFg) tab.getFragments().get(1);
        // The labels come from each tab's custom view, as tabs reads them.
        assertEquals("[人气榜, 好评榜, 新书榜]", tabs(girl).toString());
        // titles gives null while the page, its view model or its list is missing or empty, so
        // this waits for the first page of books to arrive.
        assertEquals("[春风十里不如你, 长安月下]", AppStart.waitFor(() -> titles(girl, 0)).toString());

        // Boys: the new-books rank, newest first.
        tab.getView().findViewById(R.id.tvBoy).performClick();
        // The boys' child is read only after the gender button was clicked.
        Rank6ChildFg boy = (Rank6ChildFg) tab.getFragments().get(0);
        assertEquals("[青锋问道, 星海拾光, 雾港侦探社, 城南旧事录]", AppStart.waitFor(() -> titles(boy, 0)).toString());
        TabLayout tabs = boy.getView().findViewById(R.id.tabLayout);
        // The third rank is chosen by tab index. titles then finds its list through the page
        // fragment whose position argument is 2.
        tabs.getTabAt(2).select();
        // These are the same four books as rank 0 in another order, so a page that reused the
        // first rank's order would fail here.
        assertEquals("[星海拾光, 城南旧事录, 雾港侦探社, 青锋问道]", AppStart.waitFor(() -> titles(boy, 2)).toString());

        // Tapping a book starts its detail screen.
        RecyclerView list = page(boy, 2).getView().findViewById(R.id.mRecyclerView);
        // findViewHolderForAdapterPosition gives null until the row is laid out. Position 1 is the
        // second book of this rank.
        AppStart.waitFor(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        // Robolectric records the started intent instead of launching it, and this takes the next
        // one recorded for the home activity.
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of matching.
        assertEquals(10003, detail.getIntExtra("bookId", 0));
    }

    @Test
    public void rankListPagesUntilTheServerHasNoMoreAndRefreshStartsOver() throws Exception {
        Activity home = AppStart.home();
        home.findViewById(R.id.tab4).performClick();
        Rank6Fg tab = AppStart.waitFor(() -> rankTab(home));
        AppStart.waitFor(() -> tab.getFragments().size() == 2);
        Rank6ChildFg girl = (Rank6ChildFg) tab.getFragments().get(1);
        // The first page must be loaded so that the drags below act on a filled list.
        AppStart.waitFor(() -> titles(girl, 0));
        // The gestures go to the refresh layout itself rather than to the RecyclerView inside it.
        View refresh = page(girl, 0).getView().findViewById(R.id.mRefresh);

        // Page 2 of the rank is empty: the list keeps its books and says there are no more.
        drag(refresh, 400, 0);
        // footer only returns the text once a direct TextView child shows it, so waiting on it
        // waits for the footer state to change.
        assertEquals("没有更多数据了", AppStart.waitFor(() -> footer(refresh, "没有更多数据了")));
        // This is read without waiting because the list was already full; an empty second page
        // must not have cleared it.
        assertEquals("[春风十里不如你, 长安月下]", titles(girl, 0).toString());

        // Pulling down reloads page 1 and lets the list load more again.
        drag(refresh, 0, 400);
        // After the pull-down the load-more footer text comes back, so the no-more state was reset
        // by the refresh.
        assertEquals("上拉加载更多", AppStart.waitFor(() -> footer(refresh, "上拉加载更多")));
        // The same two titles, not four, so the refresh replaced page 1 instead of appending it
        // again.
        assertEquals("[春风十里不如你, 长安月下]", titles(girl, 0).toString());
    }

    /** A finger drag over the view from one height to another. */
    public static void drag(View view, float fromY, float toY) {
        // All events share the down time t, and their event times step forward from it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Eight moves split the distance evenly at a fixed x of 50. From 400 to 0, move i is at
        // 400 - 50 * i, so the moves go 350, 300, and so on down to 0.
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 8, 0));
        }
        // The up event comes 150 ms after the down, at toY, the same point as the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The refresh layout's footer text when it reads {@code text}, else null. */
    public static String footer(View refresh, String text) {
        // The cast throws if refresh is not a ViewGroup. Only direct children are checked, so a
        // footer nested deeper gives null.
        ViewGroup group = (ViewGroup) refresh;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return text;
        }
        return null;
    }

    private static Rank6Fg rankTab(Activity home) {
        // Hidden fragments are skipped, so only the rank fragment on screen counts. The cast
        // throws if home is not a FragmentActivity.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof Rank6Fg && !f.isHidden()) return (Rank6Fg) f;
        }
        return null;
    }

    private static List<String> tabs(Rank6ChildFg child) {
        TabLayout tabs = child.getView().findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab without a custom view would throw a NullPointerException here.
            out.add(String.valueOf(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text_child)).getText()));
        }
        return out;
    }

    private static FreshRecyclerViewFg page(Rank6ChildFg child, int position) {
        for (Fragment f : child.getChildFragmentManager().getFragments()) {
            // Pages are told apart by the "position" int in their arguments. A FreshRecyclerViewFg
            // without arguments would throw here.
            if (f instanceof FreshRecyclerViewFg && f.getArguments().getInt("position") == position) return (FreshRecyclerViewFg) f;
        }
        return null;
    }

    /** The titles a rank page shows, once it shows some, else null. */
    private static List<String> titles(Rank6ChildFg child, int position) {
        FreshRecyclerViewFg page = page(child, position);
        // A missing page, a null view model and an empty list all mean "not yet", so the caller's
        // wait goes on.
        if (page == null || page.viewModel == null || page.viewModel.getObservableList().isEmpty()) return null;
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        // The adapter must match the view model's size, which shows the books are bound to the
        // list and not only loaded.
        assertEquals(page.viewModel.getObservableList().size(), list.getAdapter().getItemCount());
        List<String> out = new ArrayList<>();
        // Each item is cast to BookItemVM, and its title is book_name of the book it holds.
        for (Object item : page.viewModel.getObservableList()) out.add(((BookItemVM) item).getBook().get().book_name);
        return out;
    }
}
