/*
 * Opens the reader for a book fetched from the local server and checks paging, catalog jumps,
 * bookmarks, saved progress and night mode. It also checks paid chapters, offline caching and the
 * home screen's offer to go on reading. The page is drawn on a custom view rather than in text
 * views. So pageText and tapText run the page view's draw on a Canvas whose drawText is overridden
 * to collect each string and its position. open starts the reader through the home activity,
 * builds it from the recorded intent and waits until a page is drawn. close leaves the reader
 * through its back button and then ends its lifecycle.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookcache.BookCacheManageAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.Vip4At;
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.ExitDg;
import com.zalratec.vmnovel.a0b923820dcc509aui.service.DownloadBookService;
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.BookMarkManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.SettingManager;
import com.zalratec.vmnovel.ui.activity.read.view.readview.BaseReadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import bookserver.BookServer;

/** The reader (skin 6: ReadAt) from the app's start against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The book opened by the one-argument open.
     */
    private static final int BOOK = 10001;
    private BookServer server;
    /**
     * Set to false by the offline tests after they stop the server themselves, so tearDown does
     * not stop it a second time.
     */
    private boolean serverUp;
    private Activity home;
    /**
     * The reader built by open. close clears it, and tearDown destroys it if it is still set.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        server = AppStart.server();
        serverUp = true;
        // The API clients are process-wide; each test's server has its own port.
        BookApi.clearInstance();
        BookApi.reset_instanceStatic();
    }

    @After
    public void tearDown() {
        // The event bus is process-wide: the screen left open goes, as the next test's must not hear it.
        if (controller != null) controller.pause().stop().destroy();
        // A false flag means the test has already stopped the server.
        if (serverUp) server.stop();
    }

    @Test
    public void opensAtAChapterAndPagesIntoTheNextAndBack() throws Exception {
        home = AppStart.home();
        // Index 0 opens the first chapter, which getCurrentChapter reports as 1.
        BaseReadAt reader = open(0);
        String page = pageText(reader);
        assertTrue(page, page.contains("第一章 边缘航线"));
        assertTrue(page, page.contains("拾光号是一艘老旧的补给船"));
        // Each tap at 90% of the width and half the height turns a page forward. At most ten taps
        // are made, and the loop stops as soon as chapter 2 shows.
        for (int i = 0; i < 10 && reader.getCurrentChapter() == 1; i++) tap(reader, 0.9f, 0.5f);
        assertEquals(2, reader.getCurrentChapter());
        page = pageText(reader);
        assertTrue(page, page.contains("第二章 会说话的信标"));
        assertTrue(page, page.contains("光点是一只信标"));
        // One tap at 10% of the width, on chapter 2's first page, goes back into chapter 1.
        tap(reader, 0.1f, 0.5f);
        assertEquals(1, reader.getCurrentChapter());
    }

    @Test
    public void catalogJumpsToAChapter() throws Exception {
        home = AppStart.home();
        BaseReadAt reader = open(0);
        reader.findViewById(R.id.tvReadCatalog).performClick();
        // The catalog is a dialog, taken as Robolectric's latest one right after the click.
        Dialog catalog = ShadowDialog.getLatestDialog();
        RecyclerView list = catalog.findViewById(R.id.rv_catalog);
        // At least four rows must be present, so the second row exists and the list has loaded.
        AppStart.waitFor(() -> list.getChildCount() >= 4);
        assertEquals("第二章 会说话的信标", ((TextView) list.getChildAt(1).findViewById(R.id.tvTocItem)).getText().toString());
        // Row 1 is chapter 2. The reader must land there and close the dialog.
        list.getChildAt(1).performClick();
        AppStart.waitFor(() -> reader.getCurrentChapter() == 2 && pageText(reader).contains("光点是一只信标"));
        assertTrue(!catalog.isShowing());
    }

    @Test
    public void bookmarkSurvivesReopening() throws Exception {
        home = AppStart.home();
        BaseReadAt reader = open(0);
        reader.findViewById(R.id.ivBookMark).performClick();
        assertEquals("添加书签成功", ShadowToast.getTextOfLatestToast());
        close();
        // -100 opens the book as a shelf tap does, from the saved position rather than a chapter
        // index.
        reader = open(-100);
        reader.findViewById(R.id.ivBookMark).performClick();
        // A second tap on the same page reports that the bookmark exists, and the stored count
        // stays at one.
        assertEquals("书签已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BookMarkManager.INSTANCE.getBookMarks(BOOK).size());
    }

    @Test
    public void reopenedBookStartsWhereItWasLeft() throws Exception {
        home = AppStart.home();
        BaseReadAt reader = open(0);
        for (int i = 0; i < 10 && reader.getCurrentChapter() == 1; i++) tap(reader, 0.9f, 0.5f);
        assertEquals(2, reader.getCurrentChapter());
        close();
        // Leaving the reader stores its progress, and element 0 holds the chapter number.
        assertEquals(2, SettingManager.getInstance().getReadProgress(BOOK)[0]);
        reader = open(-100);
        assertEquals(2, reader.getCurrentChapter());
        assertTrue(pageText(reader).contains("光点是一只信标"));
    }

    @Test
    public void nightModeChangesThePageAndPersists() throws Exception {
        home = AppStart.home();
        BaseReadAt reader = open(0);
        // The expected colours are read from resources, so the test follows their values.
        int day = ContextCompat.getColor(reader, R.color.chapter_bg);
        int night = ContextCompat.getColor(reader, R.color.bgNight);
        // background casts the page background to ColorDrawable, and any other drawable type would
        // throw.
        assertEquals(day, background(reader));
        reader.findViewById(R.id.tvReadNightMode).performClick();
        assertEquals(night, background(reader));
        close();
        reader = open(-100);
        assertEquals(night, background(reader));
        // After reopening in night mode, the button offers the day-mode label instead.
        assertEquals("日间", ((TextView) reader.findViewById(R.id.tvReadNightMode)).getText().toString());
    }

    @Test
    public void paidChapterIsBoughtAtTheServersPrice() throws Exception {
        BaseReadAt reader = paidChapter(100);
        BookCatalogs.BookCatalog chapter = reader.getCatalogs().get(2);
        assertEquals(0, chapter.is_free);
        // The expected price is words_count / 1000 times the book's word_coin, truncated to an
        // int. For example, 2500 words at 40 coins per thousand gives 2.5 * 40 = 100. The float
        // division keeps fractions of a thousand words.
        int price = (int) (chapter.words_count / 1000f * reader.getMBook().word_coin);
        assertTrue(price > 0);
        String page = pageText(reader);
        assertTrue(page, page.contains("价格：" + price + "书币"));
        // Before buying, the page shows the price line and not the chapter's text.
        assertTrue(page, !page.contains("第七观测站"));
        // The buy button is text drawn on the page, so it is tapped at its drawn position.
        tapText(reader, "批量购买");
        // Waits until the latest dialog is the buy dialog; any other dialog shown earlier does not
        // count.
        Dialog buy = AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BuyChaptersDg ? ShadowDialog.getLatestDialog() : null);
        assertEquals(String.valueOf(price), ((TextView) buy.findViewById(R.id.tvCoin)).getText().toString());
        // Coins are read right before buying, so the drop can be checked exactly.
        int coins = XsApp.getInstance().getUnlockCount();
        buy.findViewById(R.id.tvBuy).performClick();
        AppStart.waitFor(() -> pageText(reader).contains("第七观测站比记录里安静得多"));
        assertEquals(coins - price, XsApp.getInstance().getUnlockCount());
    }

    /** The reader at the first paid chapter (pay type 3: chapters bought with coins) of a new user with these coins. */
    private BaseReadAt paidChapter(int coins) throws Exception {
        // These are set before AppStart.home, so the app starts with pay type 3 and the given
        // coins for a new user.
        server.sysConf().addProperty("app_pay_type", 3);
        server.appConf().addProperty("new_user_coin", coins);
        home = AppStart.home();
        // Index 2 is catalog entry 2, the chapter the paid test finds with is_free 0.
        return open(2);
    }

    @Test
    public void paidChapterWithTooFewCoinsOpensTheVipScreen() throws Exception {
        // Three coins are below the chapter's price, and the dialog is checked to show that.
        BaseReadAt reader = paidChapter(3);
        tapText(reader, "批量购买");
        Dialog buy = AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BuyChaptersDg ? ShadowDialog.getLatestDialog() : null);
        assertEquals("我的书币：3", ((TextView) buy.findViewById(R.id.tvMineCoin)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) buy.findViewById(R.id.tvCoin)).getText().toString()) > 3);
        buy.findViewById(R.id.tvBuy).performClick();
        // This is read without waiting, so the click must start the VIP screen at once.
        Intent next = Shadows.shadowOf(reader).getNextStartedActivity();
        assertEquals(Vip4At.class.getName(), next.getComponent().getClassName());
        // Leaves time for any purchase still running to finish before the page and the coin count
        // are checked unchanged.
        AppStart.idle(300);
        assertTrue(!pageText(reader).contains("第七观测站"));
        assertEquals(3, XsApp.getInstance().getUnlockCount());
    }

    @Test
    public void cacheScreenListsAShelfBooksCacheAndDeletesIt() throws Exception {
        home = AppStart.home();
        BaseReadAt reader = open(0);
        // The book is put on the shelf first, and the cache screen below lists it.
        FunUtils.INSTANCE.joinShuJia(reader, reader.getMBook(), "read", null);
        AppStart.waitFor(() -> XsApp.getInstance().getShuJiaList().stream().anyMatch(b -> b.book_id == BOOK));
        reader.findViewById(R.id.ivReadCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCacheAll).performClick();
        // Robolectric only records the service start. The test then builds the service itself from
        // that intent and runs it with flags 0 and start id 1.
        Intent service = AppStart.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Robolectric.buildService(DownloadBookService.class, service).create().startCommand(0, 1);
        AppStart.waitFor(() -> "缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        close();
        BookCacheManageAt.Factory.invoke(home);
        Activity manage = AppStart.next(home);
        RecyclerView list = manage.findViewById(R.id.mRecyclerView);
        // Exactly one row is expected: the only book cached.
        AppStart.waitFor(() -> list.getChildCount() == 1);
        assertEquals("星海拾光", ((TextView) list.getChildAt(0).findViewById(R.id.tvBookTitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        AppStart.waitFor(() -> list.getChildCount() == 0);
        // After the delete, the book's cache size on disk must be 0.
        assertEquals(0, FileUtils.getBookCacheSize(BOOK));
    }

    @Test
    public void cachedBookReadsWithTheServerStopped() throws Exception {
        home = AppStart.home();
        BaseReadAt reader = open(0);
        reader.findViewById(R.id.ivReadCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCacheAll).performClick();
        Intent service = AppStart.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(DownloadBookService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadBookService.class, service).create().startCommand(0, 1);
        AppStart.waitFor(() -> "缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        // From here on, the next chapter can only come from the cache.
        server.stop();
        serverUp = false;
        reader.findViewById(R.id.tvReadNextChapter).performClick();
        AppStart.waitFor(() -> reader.getCurrentChapter() == 2 && pageText(reader).contains("光点是一只信标"));
    }

    @Test
    public void cachedNextChaptersShowTheirOwnTitleAndTextWithTheServerStopped() throws Exception {
        server.sysConf().addProperty("app_pay_type", 1);
        home = AppStart.home();
        BaseReadAt reader = open(10005, 0);
        reader.findViewById(R.id.ivReadCache).performClick();
        // Unlike the full cache, no service is run by the test here; only the completion toast is
        // waited for.
        ShadowDialog.getLatestDialog().findViewById(R.id.llCachePart).performClick();
        AppStart.waitFor(() -> "缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        serverUp = false;
        // Each pair is a chapter title and a phrase from its text, for chapters 2 to 5 in order.
        String[][] chapters = {{"第二章 崴脚的人", "年轻人是大理寺少卿裴照"}, {"第三章 云锦", "顺着三个胡饼的线索"},
                {"第四章 月下", "案子结了"}, {"第五章 上元灯", "上元节"}};
        for (int i = 0; i < chapters.length; i++) {
            String[] c = chapters[i];
            // n and c are fresh effectively final copies for the lambda, since the loop variable i
            // cannot be captured.
            int n = i + 2;
            reader.findViewById(R.id.tvReadNextChapter).performClick();
            // Title and text are both checked, so a chapter shown under another chapter's title
            // would fail.
            AppStart.waitFor(() -> reader.getCurrentChapter() == n && pageText(reader).contains(c[0]) && pageText(reader).contains(c[1]));
        }
    }

    @Test
    public void homeAfterAnInterruptedReadOffersToGoOn() throws Exception {
        home = AppStart.home();
        open(0);
        // With "lastAct" stored as ReadAt, starting the home screen again shows the exit dialog
        // offering the book.
        assertEquals("ReadAt", SPUtils.getInstance().getString("lastAct"));
        home = AppStart.home();
        Dialog exit = AppStart.waitFor(() -> {
            // Earlier dialogs stay in the shown list, so only an ExitDg that is still showing
            // counts.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ExitDg && d.isShowing()) return d;
            return null;
        });
        assertEquals("星海拾光", ((TextView) exit.findViewById(R.id.book_name)).getText().toString());
        exit.findViewById(R.id.tv_readBook).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ReadAt.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the book as the detail screen's "read" (an index) or a shelf tap (-100) does. */
    private BaseReadAt open(int index) throws Exception {
        return open(BOOK, index);
    }

    private BaseReadAt open(int bookId, int index) throws Exception {
        Intent intent = new Intent(home, ReadAt.class);
        // The book goes in the "bookCityBaseFg" extra and the start point in "index".
        intent.putExtra("bookCityBaseFg", book(bookId));
        intent.putExtra("index", index);
        // Loops until getNextStartedActivity gives null, which empties the recorded queue.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // screens started before are not this one
        }
        home.startActivity(intent);
        Intent started = AppStart.waitFor(() -> Shadows.shadowOf(home).getNextStartedActivity());
        // buildActivity with the recorded intent creates the reader, and setup runs it through
        // create, start and resume.
        controller = Robolectric.buildActivity(ReadAt.class, started).setup();
        BaseReadAt reader = (BaseReadAt) controller.get();
        // The reader counts as ready once its page view exists and has a width, and a % appears in
        // the drawn text.
        AppStart.waitFor(() -> reader.getPageWidget() != null && reader.getPageWidget().getWidth() > 0
                && pageText(reader).contains("%"));
        // A further idle of 300 for work still queued after the first draw.
        AppStart.idle(300);
        return reader;
    }

    /** The reader is left (back), as the user leaves it. */
    private void close() {
        // The back button runs the reader's own leaving steps, such as storing progress, before
        // the controller ends its lifecycle.
        controller.get().findViewById(R.id.ivReadBack).performClick();
        controller.pause().stop().destroy();
        controller = null;
    }

    private Books.Book book(int bookId) {
        AtomicReference<BookResp> resp = new AtomicReference<>();
        // An error fails the test through the AssertionError thrown in the error callback.
        BookApi.getInstance().getNovelDetail(bookId).subscribe(resp::set, e -> { throw new AssertionError(e); });
        return AppStart.waitFor(() -> resp.get() == null ? null : resp.get().result);
    }

    private static int background(BaseReadAt reader) {
        return ((ColorDrawable) reader.getPageWidget().getBackground()).getColor();
    }

    private static void tap(BaseReadAt reader, float fx, float fy) {
        BaseReadView view = reader.getPageWidget();
        // fx and fy are fractions of the view's size: on a view 1000 by 1600, 0.9 and 0.5 tap at
        // 900, 800.
        tapAt(view, view.getWidth() * fx, view.getHeight() * fy);
    }

    private static void tapAt(BaseReadView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes at the same point 50 ms after the down, a tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(300);
    }

    /** Taps the middle of the text drawn on the page (a button's label). */
    private static void tapText(BaseReadAt reader, String text) {
        float[] at = new float[2];
        draw(reader, (t, x, y, paint) -> {
            if (t.equals(text)) {
                // The tap point is the text's centre across, at its start plus half its measured
                // width. It sits a third of the text size above the baseline, so a baseline of 500
                // with size 48 gives y 484.
                at[0] = x + paint.measureText(t) / 2;
                at[1] = y - paint.getTextSize() / 3;
            }
        });
        // at[1] stays 0 unless a drawn string equals text exactly.
        assertTrue(text + " is not on the page", at[1] > 0);
        tapAt(reader.getPageWidget(), at[0], at[1]);
    }

    private interface TextSink {
        void text(String text, float x, float y, Paint paint);
    }

    private static void draw(BaseReadAt reader, TextSink sink) {
        BaseReadView view = reader.getPageWidget();
        // The size is at least 1 by 1, because Bitmap.createBitmap rejects a width or height of 0
        // before layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sink.text(text, x, y, paint);
            }
        };
        view.draw(canvas);
    }

    /** The text drawn on the page shown. */
    private static String pageText(BaseReadAt reader) {
        StringBuilder sb = new StringBuilder();
        // Strings are kept in draw order, one per line, so a contains check matches within one
        // drawn piece or across pieces joined by a newline.
        draw(reader, (t, x, y, paint) -> sb.append(t).append('\n'));
        return sb.toString();
    }
}
