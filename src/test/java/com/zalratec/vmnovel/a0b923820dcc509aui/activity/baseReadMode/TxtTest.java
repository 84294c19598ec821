/*
 * Files are written as UTF-8 into Robolectric's external storage and then found by the app's
 * importer and reader. Each screen is reached either by tapping and taking the started activity
 * through AppStart, or by starting it directly with an intent. Lists are measured and laid out by
 * hand before their rows are read. Test c seeds the shelf straight into SPUtils under
 * TXT_READ_LIST.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.baseReadMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import bookserver.BookServer;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The base read mode (app_interface_type 0): local TXT books imported from storage and read. The
 * app's network singletons keep the first server's address, so the one run from the launcher
 * comes first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TxtTest {

    private BookServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void a_launchLeadsToTheLocalShelfWhereTwoFilesAreImportedListedRemovedAndRead() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File first = new File(root, "长篇.txt");
        // 200 numbered lines for the book that is read and scrolled, and 10 for the one removed
        // later.
        write(first, lines(200));
        write(new File(root, "短篇.txt"), lines(10));
        Activity shelf = launchToLocalShelf();
        assertEquals(TxtMainActivity.class, shelf.getClass());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.txt_nodata).getVisibility());

        shelf.findViewById(R.id.btn_import).performClick();
        Activity importer = AppStart.next(shelf);
        ListView files = layout(importer.findViewById(R.id.list_view));
        // Files are selected by name, not by position, so the importer's list order does not
        // matter.
        for (String name : new String[]{"短篇.txt", "长篇.txt"}) {
            int pos = position(files, name);
            files.performItemClick(files.getChildAt(pos), pos, pos);
        }
        // The add button's label counts the selected files: two after both taps.
        assertEquals("放入书架(2)", ((TextView) importer.findViewById(R.id.btn_addBooks)).getText().toString());
        importer.findViewById(R.id.btn_addBooks).performClick();

        // The shelf is started again so it lists what the import stored.
        Activity listed = AppStart.start(new Intent(importer, TxtMainActivity.class));
        ListView books = layout(listed.findViewById(R.id.list_view));
        assertEquals(2, books.getAdapter().getCount());
        assertEquals(View.GONE, listed.findViewById(R.id.txt_nodata).getVisibility());
        // The shorter book is listed first here and is the one removed.
        assertEquals("短篇", ((TextView) books.getChildAt(0).findViewById(R.id.book_name)).getText().toString());
        books.getChildAt(0).findViewById(R.id.txt_close).performClick();
        // A fresh shelf shows that the removal persisted, leaving only the long book.
        Activity after = AppStart.start(new Intent(importer, TxtMainActivity.class));
        books = layout(after.findViewById(R.id.list_view));
        assertEquals(1, books.getAdapter().getCount());

        books.performItemClick(books.getChildAt(0), 0, 0);
        Activity read = AppStart.next(after);
        assertEquals("长篇", ((TextView) read.findViewById(R.id.bookname)).getText().toString());
        ListView page = layout(read.findViewById(R.id.list_view));
        assertEquals("第1行 夜色渐深，灯下读书。", ((TextView) page.getChildAt(0)).getText().toString());
        // Scrolls one screen height. The first visible row then names its own line number, which
        // is one more than its position.
        page.scrollListBy(1920);
        int next = page.getFirstVisiblePosition();
        assertTrue(next > 0);
        assertEquals("第" + (next + 1) + "行 夜色渐深，灯下读书。", ((TextView) page.getChildAt(0)).getText().toString());

        // Reopening with the same intent returns to the saved first visible row.
        Activity reopened = AppStart.start(new Intent(read.getIntent()));
        assertEquals(next, layout(reopened.findViewById(R.id.list_view)).getFirstVisiblePosition());
        Activity back = AppStart.start(new Intent(read, TxtMainActivity.class));
        TextView progress = layout(back.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.yuedu);
        // The divisor 201 is one more than the 200 lines written. The percentage is cut to four
        // characters: position 21 gives 10.447761, shown as 10.4.
        assertEquals("已阅读" + String.valueOf(next / 201f * 100).substring(0, 4) + "%", progress.getText().toString());
    }

    @Test
    public void b_anEmptyFileOpensAsOneEmptyLine() throws Exception {
        File empty = new File(Environment.getExternalStorageDirectory(), "空白.txt");
        write(empty, "");
        // The book is opened straight by path and display name, with no shelf entry in between.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtRead.class)
                .putExtra("path", empty.getPath()).putExtra("name", "空白.txt");
        Activity read = AppStart.start(intent);
        ListView page = layout(read.findViewById(R.id.list_view));
        assertEquals(1, page.getAdapter().getCount());
        assertEquals("", ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void c_aBookWhoseNameHoldsAnAmpersandOpensItselfAndIsRemovedAlone() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File plain = new File(root, "甲.txt");
        File amp = new File(root, "乙&丙.txt");
        write(plain, lines(5));
        write(amp, lines(5));
        // Each entry is name&path followed by ';'. The second name holds its own '&', and the test
        // checks that it still shows as 乙&丙 and opens its own path.
        SPUtils.getInstance().put("TXT_READ_LIST", "甲.txt&" + plain.getPath() + ";乙&丙.txt&" + amp.getPath() + ";");
        Activity shelf = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), TxtMainActivity.class));
        ListView books = layout(shelf.findViewById(R.id.list_view));
        assertEquals("乙&丙", ((TextView) books.getChildAt(1).findViewById(R.id.book_name)).getText().toString());
        books.performItemClick(books.getChildAt(1), 1, 1);
        Activity read = AppStart.next(shelf);
        assertEquals(amp.getPath(), read.getIntent().getStringExtra("path"));
        assertEquals("乙&丙", ((TextView) read.findViewById(R.id.bookname)).getText().toString());

        // Removal is checked on the stored string: only the first entry, with its ';', may be
        // left.
        books.getChildAt(1).findViewById(R.id.txt_close).performClick();
        assertEquals("甲.txt&" + plain.getPath() + ";", SPUtils.getInstance().getString("TXT_READ_LIST"));
    }

    /** The launcher with the server's sys_conf in the base read mode, through the privacy dialog. */
    private Activity launchToLocalShelf() throws Exception {
        server = AppStart.server();
        // Changed before the launcher starts, so the first sys_conf the server hands out already
        // carries it.
        server.sysConf().addProperty("app_interface_type", 0);
        Activity launch = AppStart.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Unlike AppStart.home, this handles only the privacy dialog and returns the first
        // activity started after it.
        Intent next = AppStart.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.tvAgree) : null;
            if (agree != null) agree.performClick();
            return Shadows.shadowOf(launch).getNextStartedActivity();
        });
        return AppStart.start(next);
    }

    private static String lines(int count) {
        StringBuilder text = new StringBuilder();
        // Line i reads 第i行 followed by a constant sentence and a newline, so the last line also
        // ends with a newline.
        for (int i = 1; i <= count; i++) text.append("第").append(i).append("行 夜色渐深，灯下读书。\n");
        return text.toString();
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static ListView layout(ListView list) {
        // A 1080 × 1920 measure and layout pass makes the list create its visible rows.
        // getChildAt(0) is then the first visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares file names only, and relies on the adapter holding File items.
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) return i;
        }
        throw new AssertionError(name + " is not listed");
    }
}
