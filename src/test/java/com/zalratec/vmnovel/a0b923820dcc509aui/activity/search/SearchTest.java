/*
 * Drives the search screens against the local book server, which is created once for the class and
 * handed back to AppStart before each later test. Each test starts home, switches to tab2 and
 * opens SearchAt6 from the book city's search word. It reads the screen's state through helpers:
 * the adapter's rows split by item type, the two hot-word columns, and the history tags. Searches
 * are typed, sent with tv_cancelTv and awaited with AppStart.waitFor. Stored history and hot words
 * are read and set through PrefsManager, and server.records shows what the app logged.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.findBook.FindBookAt;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import bookserver.BookServer;

/** Search of skin 6 (from the book city's search box) and "find a book", against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** One server for the class: the app keeps the hosts of its first start for the whole JVM. */
    private static BookServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // The first test creates the server; later tests pass the existing one back to
        // AppStart.server(server).
        server = server == null ? AppStart.server() : AppStart.server(server);
        home = AppStart.home();
        // Switches home to tab2, where the search word view is, and idles 500 ms for it to load.
        home.findViewById(R.id.tab2).performClick();
        AppStart.idle(500);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private SearchAt6 openSearch() throws Exception {
        // Tapping the book city's search word starts SearchAt6, which is picked up with
        // AppStart.next.
        home.findViewById(R.id.tvWordDetail).performClick();
        return (SearchAt6) AppStart.next(home);
    }

    /** The names in the rows of the result list of one type (0 suggestions, 1 books). */
    private static List<String> rows(SearchAt6 search, int type) {
        // Reads the adapter's data rather than its views, so rows that are not laid out count too.
        SearchResultAdp adp = (SearchResultAdp) ((RecyclerView) search.findViewById(R.id.mRstRv)).getAdapter();
        List<String> names = new ArrayList<>();
        for (SearchResultEntity e : adp.getData()) {
            if (e.getItemType() != type) continue;
            // Type 0 entries carry an auto-words bean, and type 1 entries carry a book.
            names.add(type == 0 ? e.getAutoWords().getBook_name() : e.getBook().book_name);
        }
        return names;
    }

    /** Types the words and taps the search button; answers the books listed once they change. */
    private List<String> search(SearchAt6 search, String words) {
        // The book rows before the search; the wait ends only on a non-empty list that differs
        // from this one, so searching for the same books twice in a row would time out.
        List<String> before = rows(search, 1);
        ((EditText) search.findViewById(R.id.mSearchContentEt)).setText(words);
        // In this skin, tv_cancelTv is the button that starts the search.
        search.findViewById(R.id.tv_cancelTv).performClick();
        return AppStart.waitFor(() -> rows(search, 1).isEmpty() || rows(search, 1).equals(before) ? null : rows(search, 1));
    }

    private static List<String> labels(ListView column) {
        List<String> words = new ArrayList<>();
        // Only laid-out children are read, each by its lab_name text.
        for (int i = 0; i < column.getChildCount(); i++) words.add(((TextView) column.getChildAt(i).findViewById(R.id.lab_name)).getText().toString());
        return words;
    }

    private static List<String> history(Activity search) {
        List<String> words = new ArrayList<>();
        ViewGroup tags = search.findViewById(R.id.mTags);
        // Each child of mTags is a TextView holding one history word.
        for (int i = 0; i < tags.getChildCount(); i++) words.add(((TextView) tags.getChildAt(i)).getText().toString());
        return words;
    }

    @Test
    public void typingSuggestsSearchingFindsAndAResultOpensItsDetail() throws Exception {
        SearchAt6 search = openSearch();
        ((EditText) search.findViewById(R.id.mSearchContentEt)).setText("林远舟");
        // Typing alone brings suggestion rows (type 0); these words match two books in the
        // server's data.
        assertEquals(Arrays.asList("星海拾光", "雾港侦探社"), AppStart.waitFor(() -> rows(search, 0).isEmpty() ? null : rows(search, 0)));

        search.findViewById(R.id.tv_cancelTv).performClick();
        // Sending the search lists the same two books as type 1 rows.
        assertEquals(Arrays.asList("星海拾光", "雾港侦探社"), AppStart.waitFor(() -> rows(search, 1).isEmpty() ? null : rows(search, 1)));

        RecyclerView list = search.findViewById(R.id.mRstRv);
        // Position 1 is the second book; waits until its view holder exists.
        View row = AppStart.waitFor(() -> list.findViewHolderForAdapterPosition(1) == null ? null : list.findViewHolderForAdapterPosition(1).itemView);
        row.performClick();
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        assertEquals(10006, detail.getIntExtra("bookId", 0));
    }

    @Test
    public void historyIsKeptShownAndClearedAndHotWordsComeFromTheServer() throws Exception {
        SearchAt6 search = openSearch();
        // the hot words the start fetched, in the server's order; one of them is the box's hint
        List<String> hots = new ArrayList<>();
        for (WordsResp.WordBean w : PrefsManager.getSearchHots().result) hots.add(w.getBook_name());
        // The six hot words, in the server's order, as PrefsManager stored them at the app's
        // start.
        assertEquals(Arrays.asList("青锋问道", "春风十里不如你", "星海拾光", "长安月下", "雾港侦探社", "城南旧事录"), hots);
        assertTrue(hots.contains(((EditText) search.findViewById(R.id.mSearchContentEt)).getHint().toString()));
        // shown in two columns, even places left; a tapped one opens its book and joins the history
        ListView left = search.findViewById(R.id.hotTag), right = search.findViewById(R.id.hotTag1);
        // Even places (0, 2, 4) fill the left column and odd ones (1, 3, 5) the right; waiting for
        // three children waits for the list to be laid out.
        assertEquals(Arrays.asList("青锋问道", "星海拾光", "雾港侦探社"), AppStart.waitFor(() -> left.getChildCount() == 3 ? labels(left) : null));
        assertEquals(Arrays.asList("春风十里不如你", "长安月下", "城南旧事录"), labels(right));
        // Row 1 of the right column is hot word 1×2+1 = 3 overall, so the started book must have
        // the id of entry 3.
        right.performItemClick(right.getChildAt(1), 1, 1);
        assertEquals(PrefsManager.getSearchHots().result.get(3).getBook_id(), Shadows.shadowOf(search).getNextStartedActivity().getIntExtra("bookId", 0));
        assertEquals(Arrays.asList("长安月下"), history(search));
        assertEquals(Arrays.asList("星海拾光", "雾港侦探社"), search(search, "林远舟"));
        assertEquals(Arrays.asList("春风十里不如你", "长安月下"), search(search, "苏晚晴"));
        // History is newest first: the last search, the search before it, then the tapped hot
        // word.
        assertEquals(Arrays.asList("苏晚晴", "林远舟", "长安月下"), history(search));
        search.finish();

        SearchAt6 again = openSearch();
        assertEquals(Arrays.asList("苏晚晴", "林远舟", "长安月下"), history(again));
        // A new SearchAt6 reads the stored history back; iv_search_item_title clears it and hides
        // history_layout.
        again.findViewById(R.id.iv_search_item_title).performClick();
        assertEquals(0, history(again).size());
        assertEquals(View.GONE, again.findViewById(R.id.history_layout).getVisibility());
    }

    @Test
    public void aClearedHistoryOrALongPressedWordStaysGoneWhenSearchIsOpenedAgain() throws Exception {
        SearchAt6 search = openSearch();
        search(search, "林远舟");
        // Cleared right after a search; the next screen must not bring the word back.
        search.findViewById(R.id.iv_search_item_title).performClick();
        search.finish();
        assertEquals(0, history(openSearch()).size());

        search = openSearch();
        search(search, "林远舟");
        search(search, "苏晚晴");
        search.finish();
        search = openSearch();
        ((ViewGroup) search.findViewById(R.id.mTags)).getChildAt(1).performLongClick();
        assertEquals(Arrays.asList("苏晚晴"), history(search));
        search.finish();
        assertEquals(Arrays.asList("苏晚晴"), history(openSearch()));

        // the other skins' search screens keep the stored history the same way
        for (Class<?> skin : new Class<?>[]{SearchAt7.class, SearchAt8.class, SearchAt.class}) {
            PrefsManager.clearSearchHistory();
            PrefsManager.appendSearchHistory("林远舟");
            PrefsManager.appendSearchHistory("苏晚晴");
            Activity at = AppStart.start(new Intent(home, skin));
            ((ViewGroup) at.findViewById(R.id.mTags)).getChildAt(1).performLongClick();
            at.finish();
            at = AppStart.start(new Intent(home, skin));
            assertEquals(skin.getSimpleName(), Arrays.asList("苏晚晴"), history(at));
            // SearchAt8 gets only the long-press check; the clear check is skipped for it.
            if (skin == SearchAt8.class) continue;
            at.findViewById(R.id.iv_search_item_title).performClick();
            at.finish();
            assertEquals(skin.getSimpleName(), 0, history(AppStart.start(new Intent(home, skin))).size());
        }
    }

    @Test
    public void anEmptyHotListKeepsTheBookCityWordAndSearchOpens() throws Exception {
        // The book city's word is read before the hot list is emptied; switching to tab1 and back
        // must leave it unchanged.
        String word = ((TextView) home.findViewById(R.id.tvWordDetail)).getText().toString();
        WordsResp none = new WordsResp();
        none.result = new ArrayList<>();
        PrefsManager.setSearchHots(none);
        home.findViewById(R.id.tab1).performClick();
        home.findViewById(R.id.tab2).performClick();
        assertEquals(word, ((TextView) home.findViewById(R.id.tvWordDetail)).getText().toString());
        SearchAt6 search = openSearch();
        // Searching still works with an empty hot list.
        assertEquals(Arrays.asList("星海拾光", "雾港侦探社"), search(search, "林远舟"));
    }

    @Test
    public void aSearchWithNoMatchSaysSoOffersFindABookAndIsLogged() throws Exception {
        SearchAt6 search = openSearch();
        ((EditText) search.findViewById(R.id.mSearchContentEt)).setText("无此书名");
        search.findViewById(R.id.tv_cancelTv).performClick();
        AppStart.waitFor(() -> search.findViewById(R.id.mNoDataView).getVisibility() == View.VISIBLE);
        // it covers the hot words and history under it
        assertEquals(0xFF, search.findViewById(R.id.mNoDataView).getBackground().getAlpha());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_find_book).getVisibility());
        // The search log arrives asynchronously; waits for a record whose hit_kw is the unmatched
        // words.
        Map<String, String> log = AppStart.waitFor(() -> server.records("/collect_log/action/search").stream()
                .filter(r -> "无此书名".equals(r.get("hit_kw"))).findFirst().orElse(null));
        // A search that found nothing is logged with is_hit "0".
        assertEquals("0", log.get("is_hit"));
        search.findViewById(R.id.btn_jump_find_book).performClick();
        assertTrue(AppStart.next(search) instanceof FindBookAt);
    }

    @Test
    public void anEmptySearchSearchesTheHintWordAndABlankOneAsksForWords() throws Exception {
        SearchAt6 search = openSearch();
        EditText box = search.findViewById(R.id.mSearchContentEt);
        String hint = box.getHint().toString();
        // An editor search action on an empty box searches the hint word and writes it into the
        // box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppStart.waitFor(() -> rows(search, 1).isEmpty() ? null : rows(search, 1)).contains(hint));
        assertEquals(hint, box.getText().toString());

        // Two spaces count as blank: a toast appears instead of a search.
        box.setText("  ");
        search.findViewById(R.id.tv_cancelTv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFindBookRequestReachesTheServerAndTheTotalIsShown() throws Exception {
        SearchAt6 search = openSearch();
        search(search, "林远舟");
        search.findViewById(R.id.btn_jump_find_book).performClick();
        Activity find = AppStart.next(search);
        assertTrue(find instanceof FindBookAt);
        // The find-book screen shows the server's total of requests, which is 0 before any
        // request.
        AppStart.waitFor(() -> "0".equals(((TextView) find.findViewById(R.id.total_find)).getText().toString()));
        ((EditText) find.findViewById(R.id.ed_book_name)).setText("山海经");
        ((EditText) find.findViewById(R.id.ed_book_key)).setText("神话");
        // Submitting closes the screen, and the server records the fields under name and keywords.
        find.findViewById(R.id.btn_tijiao).performClick();
        AppStart.waitFor(() -> find.isFinishing());
        assertEquals("山海经", server.records("/api/find/add").get(0).get("name"));
        assertEquals("神话", server.records("/api/find/add").get(0).get("keywords"));

        search.findViewById(R.id.btn_jump_find_book).performClick();
        Activity again = AppStart.next(search);
        // A newly opened find-book screen shows 1 after the single request.
        AppStart.waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.total_find)).getText().toString()));
    }
}
