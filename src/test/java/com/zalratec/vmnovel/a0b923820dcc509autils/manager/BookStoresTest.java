/*
 * Checks under Robolectric that bookmarks saved through BookMarkManager come back per book and in
 * saving order after BookDbHelper is closed. It also checks that remove clears one book's
 * bookmarks only, and that BookReadScheduleManager finds progress by book id until
 * deleteCachedBook drops it.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookMarkBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.BookReadScheduleBean;
import com.zalratec.vmnovel.db.BookDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local stores behind bookmarks and reading progress keep what the reader saves. */
@RunWith(RobolectricTestRunner.class)
public class BookStoresTest {

    @Test
    public void bookmarksAreKeptPerBookAndSurviveReopeningTheStore() {
        BookMarkManager.INSTANCE.saveBookMark(new BookMarkBean(7, "第一章 开头"));
        BookMarkManager.INSTANCE.saveBookMark(new BookMarkBean(7, "第二章 中间"));
        BookMarkManager.INSTANCE.saveBookMark(new BookMarkBean(8, "别的书"));
        // Closing the helper between the writes and the reads makes the checks below depend on
        // what the store kept.
        BookDbHelper.INSTANCE.close();

        assertEquals(2, BookMarkManager.INSTANCE.getBookMarks(7).size());
        // Index 0 is the first bookmark saved for book 7.
        assertEquals("第一章 开头", BookMarkManager.INSTANCE.getBookMarks(7).get(0).getDesc());
        assertTrue(BookMarkManager.INSTANCE.hasBookMark(7, "第二章 中间"));
        // The same text under book 8 is not found: the lookup matches book and text together.
        assertFalse(BookMarkManager.INSTANCE.hasBookMark(8, "第二章 中间"));

        BookMarkManager.INSTANCE.remove(7);
        assertTrue(BookMarkManager.INSTANCE.getBookMarks(7).isEmpty());
        assertEquals(1, BookMarkManager.INSTANCE.getBookMarks(8).size());
    }

    @Test
    public void readingProgressIsOnePerBook() {
        BookReadScheduleManager.INSTANCE.saveReadProgress(new BookReadScheduleBean(3));
        // Saving book 3 twice must still leave a record that getByBookId returns.
        BookReadScheduleManager.INSTANCE.saveReadProgress(new BookReadScheduleBean(3));
        BookDbHelper.INSTANCE.close();

        assertNotNull(BookReadScheduleManager.INSTANCE.getByBookId(3));
        assertNull(BookReadScheduleManager.INSTANCE.getByBookId(4));
        BookReadScheduleManager.INSTANCE.deleteCachedBook(3);
        assertNull(BookReadScheduleManager.INSTANCE.getByBookId(3));
    }
}
