/*
 * Each test starts a server on a free port from the stub data and writes its URL to the four host
 * keys before calling BookApi. The expected names and text come from that data. Observable calls
 * are driven by await, which pumps the main looper, while the blocking chapter call runs on a
 * thread of its own.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChapterWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import bookserver.BookServer;
import rx.Observable;

/** BookApi, pointed at the local book server by the host settings, reads a book as the reader does. */
@RunWith(RobolectricTestRunner.class)
public class BookApiTest {

    private BookServer server;

    @Before
    public void startServer() throws Exception {
        server = new BookServer(new File("stubs/bookserver/data")).start(0);
        for (String key : new String[]{"host_main", "host_static_a", "host_ads", "host_statistic"}) {
            SPUtils.getInstance().put(key, server.url());
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailCatalogAndChapterTextComeFromTheServer() throws Exception {
        // The same book id serves the detail, catalog and chapter calls, so all three read one
        // book of the stub data.
        BookResp detail = await(BookApi.getInstance().getNovelDetail(10001));
        assertEquals("星海拾光", detail.result.book_name);

        BookCatalogs catalog = await(BookApi.getInstance().getCatalog(10001));
        assertTrue(catalog.result.size() >= 3);
        assertEquals("第一章 边缘航线", catalog.result.get(0).chapter_name);

        Map<String, Integer> params = new HashMap<>();
        params.put("book_id", 10001);
        // The chapter is the first entry of the catalog just read, so the catalog step must come
        // first.
        params.put("chapter_id", catalog.result.get(0)._id);
        params.put("is_free", 1);
        AtomicReference<ChapterWrapper> chapter = new AtomicReference<>();
        Thread reader = new Thread(() -> chapter.set(BookApi.getInstance().getChapterSync(params)));
        reader.start();
        // Waits at most 10 seconds. If the call has not finished by then, chapter is still null
        // when the assertion reads it.
        reader.join(10000);
        assertTrue(chapter.get().rows.content.startsWith("拾光号"));
    }

    private static <T> T await(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        observable.subscribe(result::set, e -> { throw new AssertionError(e); });
        // Runs up to 200 rounds of 50 ms looper time plus 50 ms sleep, stopping at the first
        // value. If none arrives, it returns null.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return result.get();
    }
}
