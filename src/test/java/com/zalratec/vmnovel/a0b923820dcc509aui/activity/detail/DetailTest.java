/*
 * Drives the book detail screen under Robolectric against a local BookServer and compares what it
 * shows with the server's own JSON for the same book. Each test reaches the detail page the way a
 * user does: it switches the home tabs until the book city's hot word names the wanted book, then
 * clicks it. Helpers read the server directly, post as the app's logged-in user, or search the
 * view tree for visible text. setUp clears the static BookApi fields before starting a fresh
 * server, and tearDown stops that server after every test.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.comment.CommentAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRack6Fg;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.ui.commonvm.BookItemVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import bookserver.BookServer;

/** The book detail page and its comments, reached from the book city, against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Started anew for each test; its url() is the base for both post and serverBook.
     */
    private BookServer server;
    /**
     * Set only by detailFromBookCity, so a test must open a detail page before it can look up the
     * shelf fragment through this activity.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Sends the app's android.util.Log output to the console so a failing wait can be
        // diagnosed.
        ShadowLog.stream = System.out;
        // The API clients of an earlier test in this JVM hold that test's server address.
        for (Field f : BookApi.class.getDeclaredFields()) {
            // Only fields typed as BookApi itself are cleared; set(null, null) works only on
            // static fields, and an instance field here would throw.
            if (f.getType() == BookApi.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        // The clearing above must come before the server starts, so no client is left holding the
        // previous address.
        server = AppStart.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request of the user to the server, as another device of the user would send it. */
    private String post(String path, String form) throws Exception {
        // The Token header carries the token the app saved, so the server treats the request as
        // the app's user. setDoOutput turns the request into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Token", PrefsManager.getUserToken());
        // The form is sent as UTF-8 bytes; an empty form sends an empty body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a request the server rejects fails the test
        // instead of returning text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Books.Book serverBook(int id) throws Exception {
        // The path is sharded by integer division: for id 10004, 10004 / 1000 = 10, giving
        // /api/book/detail/10/10004.json.
        try (InputStream in = new URL(server.url() + "/api/book/detail/" + id / 1000 + "/" + id + ".json").openStream()) {
            // Parses the whole body as a BookResp and returns only its result, the book the detail
            // screen should match.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), BookResp.class).result;
        }
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the wanted text
     * exactly and that isShown, which requires every ancestor to be visible. It returns null when
     * nothing matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The detail page of the book with that name, opened from the hot book of the book city's
     * search bar (a new one comes each time the tab shows).
     */
    private DetailAt detailFromBookCity(String name) throws Exception {
        // Starts home anew, so each call works on a fresh activity and resets the home field.
        home = AppStart.home();
        TextView word = home.findViewById(R.id.tvWordDetail);
        // Switching to tab1 and back to tab2 shows the book city again, which brings a new hot
        // word; the 100 ms idle gives it time to arrive. After 100 tries the loop gives up, the
        // click below opens whatever book is shown, and the title wait then fails.
        for (int i = 0; i < 100 && !name.equals(word.getText().toString()); i++) {
            home.findViewById(R.id.tab1).performClick();
            home.findViewById(R.id.tab2).performClick();
            AppStart.idle(100);
        }
        // The click starts the detail activity of the book the hot word names.
        home.findViewById(R.id.tvWordSearch).performClick();
        DetailAt detail = (DetailAt) AppStart.next(home);
        // Waits for the title, so the checks that follow run only after the book's data has been
        // bound.
        AppStart.waitFor(() -> name.equals(text(detail, R.id.tvBookName)));
        return detail;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void twoBooksShowTheirOwnData() throws Exception {
        DetailAt detail = detailFromBookCity("春风十里不如你");
        // 10004 is the server id of the book named on the line above; the expected values come
        // from the server, not from constants.
        Books.Book book = serverBook(10004);
        assertEquals(book.author_name, text(detail, R.id.tvAuthor));
        assertEquals(book.book_brief, text(detail, R.id.tvBookIntro));
        // The update line is a fixed prefix with a trailing space, followed by the newest
        // chapter's name.
        assertEquals("更新至 " + book.chapter_new_name, text(detail, R.id.tvUpdate));
        TextView intro = detail.findViewById(R.id.tvBookIntro);
        // The intro starts collapsed at two lines; a click lifts the limit to Integer.MAX_VALUE.
        assertEquals(2, intro.getMaxLines());
        intro.performClick();
        AppStart.waitFor(() -> intro.getMaxLines() == Integer.MAX_VALUE);

        detail.findViewById(R.id.llCatalog).performClick();
        // The catalog opens as a dialog, so it is found through ShadowDialog and not in the
        // activity's views.
        Dialog catalog = ShadowDialog.getLatestDialog();
        RecyclerView chapters = catalog.findViewById(R.id.recyclerView);
        // Three is the number of chapters the server data holds for this book.
        AppStart.waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3);

        // A second detail page opened from a new home must show book 10005's own author and intro,
        // not values left over from the first book.
        DetailAt other = detailFromBookCity("长安月下");
        Books.Book second = serverBook(10005);
        assertEquals(second.author_name, text(other, R.id.tvAuthor));
        assertEquals(second.book_brief, text(other, R.id.tvBookIntro));
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelfTab() throws Exception {
        DetailAt detail = detailFromBookCity("春风十里不如你");
        // The button's label is the only sign of shelf state that is checked, before and after the
        // click.
        assertEquals("加入书架", text(detail, R.id.joinBookText));
        detail.findViewById(R.id.joinBookText).performClick();
        AppStart.waitFor(() -> "已加入书架".equals(text(detail, R.id.joinBookText)));
        // The server's shelf list is checked as raw JSON text for the book id.
        assertTrue(post("/api/shelf/list", "").contains("\"book_id\":10004"));

        // Keeps the last BookRack6Fg found; if the home has none, requireView below throws on
        // null.
        BookRack6Fg shelf = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof BookRack6Fg) shelf = (BookRack6Fg) f;
        }
        RecyclerView books = shelf.requireView().findViewById(R.id.rvBookrack);
        // The shelf fills in without any restart, and exactly one book is expected, the one just
        // added.
        AppStart.waitFor(() -> books.getAdapter().getItemCount() == 1);
        assertEquals(10004, ((BookItemVM) ((BookRackVM) shelf.viewModel).getBookObservableList().get(0)).getBook().get().book_id);
    }

    @Test
    public void startReadingOpensTheReaderAtTheChapter() throws Exception {
        DetailAt detail = detailFromBookCity("春风十里不如你");
        detail.findViewById(R.id.readText).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call at the catalog
        // step sees only the catalog's intent.
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadAt.class.getName(), read.getComponent().getClassName());
        assertEquals(10004, ((Books.Book) read.getSerializableExtra("bookCityBaseFg")).book_id);
        // The start-reading button sends -100 as the index, while a catalog row sends its own
        // position.
        assertEquals(-100, read.getIntExtra("index", 0));

        detail.findViewById(R.id.llCatalog).performClick();
        RecyclerView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Waits for three bound rows, since a row must exist as a child view before it can be
        // clicked.
        AppStart.waitFor(() -> chapters.getChildCount() == 3);
        // Row 1 is the second chapter; the intent carries index 1.
        chapters.getChildAt(1).performClick();
        read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(1, read.getIntExtra("index", 0));
        // Choosing a chapter dismisses the catalog dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentsListAndAPostedOneShows() throws Exception {
        DetailAt detail = detailFromBookCity("春风十里不如你");
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).scrollToPosition(1);
        AppStart.waitFor(() -> findText(detail.getWindow().getDecorView(), "见干见湿，好甜。"));
        detail.findViewById(R.id.tvMoreComment).performClick();
        CommentAt comments = (CommentAt) AppStart.next(detail);
        AppStart.waitFor(() -> findText(comments.getWindow().getDecorView(), "见干见湿，好甜。"));

        // Opens the write dialog; sending while the text field is empty must raise the toast and
        // keep the dialog open.
        comments.findViewById(R.id.tvCommit).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.tvCommentSend).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isShowing());

        ((EditText) write.findViewById(R.id.etComment)).setText("花店写得真好");
        write.findViewById(R.id.tvCommentSend).performClick();
        // A successful send closes the dialog, and the new comment then shows in the open comment
        // list without a reload.
        AppStart.waitFor(() -> !write.isShowing());
        AppStart.waitFor(() -> findText(comments.getWindow().getDecorView(), "花店写得真好"));
        // The comment is stored under book 10004 only; the list for 10005 must not contain it.
        assertTrue(post("/api/comment/list", "book_id=10004&pn=1&count=10").contains("花店写得真好"));
        assertFalse(post("/api/comment/list", "book_id=10005&pn=1&count=10").contains("花店写得真好"));
    }
}
