/*
 * Tests skin 6's bookshelf tab and its manage screen against a local BookServer. Books reach the
 * shelf through POSTs to the server made as the app's user. shelf() then starts the app again and
 * waits until the given number of rows is bound. The tests cover opening a book, deleting on the
 * manage screen with or without a selection, and the popup menu that switches the shelf mode and
 * opens manage. setUp clears the static BookApi fields and starts a fresh server; tearDown stops
 * it.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookmanage.BookManageAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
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
        // The API clients of an earlier test in this JVM hold that test's server address.
        for (java.lang.reflect.Field f : com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi.class.getDeclaredFields()) {
            if (f.getType() == com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        server = AppStart.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request of the user to the server, as another device of the user would send it. */
    private String post(String path, String form) throws Exception {
        // POSTs the form as the logged-in user, using the token the app saved. getInputStream
        // throws on an error status, so a rejected request fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Token", PrefsManager.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Puts books on the user's server shelf. */
    private void serverShelfAdd(int... ids) throws Exception {
        // One add request per id, in the order given; the responses are not used.
        for (int id : ids) post("/api/shelf/add", "book_id=" + id);
    }

    /** The app with two books on its shelf, its manage screen opened from the shelf tab. */
    private BookManageAt manage() throws Exception {
        // The app is started before the adds, and shelf() starts it again so the shelf loads the
        // server's two books.
        AppStart.home();
        serverShelfAdd(10001, 10002);
        BookRack6Fg fg = shelf(2);
        // The edit icon on the shelf tab starts BookManageAt.
        fg.requireView().findViewById(R.id.ivEditManager).performClick();
        return (BookManageAt) AppStart.next(fg.getActivity());
    }

    /** The window shown last (a popup's). */
    private static View topWindow() throws Exception {
        // Reads the private list of root views in WindowManagerGlobal by reflection. The last
        // entry is the view added most recently, which here is the popup. An empty list throws.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> list = (java.util.List<?>) views.get(global.getMethod("getInstance").invoke(null));
        return (View) list.get(list.size() - 1);
    }

    /** The app started again, its shelf tab with the given number of books shown. */
    private static BookRack6Fg shelf(int books) throws Exception {
        Activity home = AppStart.home();
        BookRack6Fg fg = null;
        // Keeps the last BookRack6Fg found; with none, requireView below throws on null.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof BookRack6Fg) fg = (BookRack6Fg) f;
        }
        RecyclerView rv = fg.requireView().findViewById(R.id.rvBookrack);
        // Waits until the adapter count and the number of child views both equal the expected
        // count, so every row is bound and can be clicked.
        AppStart.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == books && rv.getChildCount() == books);
        return fg;
    }

    @Test
    public void shelfShowsTheServersBooksAndOpensOne() throws Exception {
        AppStart.home();
        serverShelfAdd(10001, 10002);
        BookRack6Fg fg = shelf(2);
        RecyclerView rv = fg.requireView().findViewById(R.id.rvBookrack);
        // Rows follow the order of the adds, so row 1 is 10002.
        rv.getChildAt(1).performClick();
        Intent read = AppStart.waitFor(() -> Shadows.shadowOf(fg.getActivity()).getNextStartedActivity());
        assertEquals(ReadAt.class.getName(), read.getComponent().getClassName());
        assertEquals(10002, ((Books.Book) read.getSerializableExtra("bookCityBaseFg")).book_id);
    }

    @Test
    public void manageDeletesTheSelectedBookOnServerAndScreen() throws Exception {
        BookManageAt manage = manage();
        RecyclerView rv = manage.findViewById(R.id.rvBookManage);
        AppStart.waitFor(() -> rv.getChildCount() == 2);
        // Selecting the first row, 10001, makes the delete button show a count of one.
        rv.getChildAt(0).performClick();
        TextView delete = manage.findViewById(R.id.tvDelete);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The deletion happens only after the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // The server's shelf must have lost 10001 and kept 10002.
        String shelf = post("/api/shelf/list", "");
        assertFalse(shelf.contains("\"book_id\":10001"));
        assertTrue(shelf.contains("\"book_id\":10002"));
        // The app must also report the removal to the server's oper_book log, with book_id 10001.
        assertEquals("10001", AppStart.waitFor(() -> server.records("/collect_log/action/oper_book").isEmpty() ? null
                : server.records("/collect_log/action/oper_book").get(0).get("book_id")));
        // A fresh start of the app must show only the remaining book.
        BookRack6Fg fg = shelf(1);
        assertEquals(10002, ((BookItemVM) ((BookRackVM) fg.viewModel).getBookObservableList().get(0)).getBook().get().book_id);
    }

    @Test
    public void deleteWithNothingSelectedDoesNothing() throws Exception {
        BookManageAt manage = manage();
        // Remembers the last alert dialog, so a new confirm dialog would show up as a different
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        manage.findViewById(R.id.tvDelete).performClick();
        AppStart.idle(500);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        // No remove request reaches the server, and the manage screen stays open.
        assertTrue(server.records("/api/shelf/remove").isEmpty());
        assertFalse(manage.isFinishing());
    }

    @Test
    public void popupMenuSwitchesTheModeAndOpensManage() throws Exception {
        AppStart.home();
        serverShelfAdd(10001, 10002);
        BookRack6Fg fg = shelf(2);
        RecyclerView rv = fg.requireView().findViewById(R.id.rvBookrack);
        // showMenuPop is private, so it is called by reflection; the same Method object opens the
        // menu both times.
        java.lang.reflect.Method menu = BookRack6Fg.class.getDeclaredMethod("showMenuPop");
        menu.setAccessible(true);
        menu.invoke(fg);
        View pop = topWindow();
        // The menu shows the mode it would switch to; choosing it closes the popup, stores grid,
        // and sets the layout to 3 spans.
        assertEquals("封面模式", ((TextView) pop.findViewById(R.id.tv_shelfmode)).getText().toString());
        pop.findViewById(R.id.ll_shelfmode).performClick();
        assertFalse(pop.isAttachedToWindow());
        assertEquals("grid", PrefsManager.getShelfMode());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        menu.invoke(fg);
        pop = topWindow();
        // With grid mode stored, the same menu item now offers the list mode.
        assertEquals("列表模式", ((TextView) pop.findViewById(R.id.tv_shelfmode)).getText().toString());
        // The manage entry of the popup starts BookManageAt.
        pop.findViewById(R.id.ll_shelfmanage).performClick();
        assertEquals(BookManageAt.class.getName(),
                Shadows.shadowOf(fg.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
