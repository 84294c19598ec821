/*
 * Starts the push activity with view intents shaped like push links and checks which screen each
 * one opens. It then runs a search from the home screen and checks the requests the app sent to
 * the local server. Robolectric records each started intent instead of launching it, and
 * getNextStartedActivity pulls them out. Server requests are read by path through first, which
 * gives the first recorded request's parameters or null. That lets first be passed to
 * AppStart.waitFor until the app has sent the request. Everything runs in one test method.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.search.SearchAt6;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import bookserver.BookServer;

/**
 * Push messages as the push service hands them to HuaweiPushCustomActivity, and the records the
 * start and a search leave on the server. One app session per class: the app's network singletons
 * keep the first server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLogTest {

    /**
     * Created inside the test, not before it, and stopped by stop afterwards.
     */
    private BookServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void twoPushMessagesOpenTheirScreensAndTheStartAndASearchLeaveTheirRecords() throws Exception {
        server = AppStart.server();
        Activity home = AppStart.home();

        // jump_id 1 with a book_id leads to the detail screen of that book.
        Activity book = AppStart.start(push("jump_id=1&book_id=10001"));
        Intent detail = AppStart.waitFor(() -> Shadows.shadowOf(book).getNextStartedActivity());
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        assertEquals(10001, detail.getIntExtra("bookId", 0));
        // "form" is checked as a string extra, not as an int.
        assertEquals("5001", detail.getStringExtra("form"));

        String page = server.url() + "/pay/order";
        // Both values are URL-encoded, so the Chinese name and a full URL with its colon and
        // slashes stay single query parameters.
        Activity web = AppStart.start(push("jump_id=3&chapter_name=" + Uri.encode("活动") + "&jump_url=" + Uri.encode(page)));
        Intent site = AppStart.waitFor(() -> Shadows.shadowOf(web).getNextStartedActivity());
        assertEquals(WebsiteAt.class.getName(), site.getComponent().getClassName());
        assertEquals(page, site.getStringExtra("url"));
        assertEquals("活动", site.getStringExtra("tpl_name"));

        // The search screen is opened through its Kotlin companion; AppStart.next then gives the
        // activity it started.
        SearchAt6.Companion.invoke(home, "青锋", -1, false);
        Activity search = AppStart.next(home);
        RecyclerView results = search.findViewById(R.id.mRstRv);
        // Each poll measures the list and lays it out by hand at 1080 by 1920, because
        // RecyclerView only creates rows in a layout pass.
        AppStart.waitFor(() -> {
            results.measure(0, 0);
            results.layout(0, 0, 1080, 1920);
            return results.getChildCount() > 0;
        });
        // This is read without waiting, because rows on screen mean the search request was already
        // answered.
        Map<String, String> searched = first("/search/book/result");
        assertEquals("青锋", searched.get("kw"));
        assertEquals("1", searched.get("pn"));
        // The search log record is waited for, unlike the search request above.
        assertEquals("青锋", AppStart.waitFor(() -> first("/collect_log/action/search")).get("hit_kw"));
        assertEquals(android.os.Build.MODEL, first("/collect_log/user/device_info").get("model"));
        // The check uses contains: the list may hold other packages, and only the app's own is
        // required.
        assertTrue(first("/collect_log/user/app_list").get("app_list").contains(home.getPackageName()));
        results.getChildAt(0).performClick();
        Intent fromSearch = AppStart.waitFor(() -> Shadows.shadowOf(search).getNextStartedActivity());
        assertEquals(10002, fromSearch.getIntExtra("bookId", 0));
        // The "form" value differs from the one the push path gave.
        assertEquals("4000", fromSearch.getStringExtra("form"));

        Map<String, String> init = AppStart.waitFor(() -> first("/api/statistic/user_init_statistic"));
        assertEquals("23000", init.get("version"));
        assertEquals("1", init.get("is_new"));
        // The record must carry the user id of the login stored in the prefs.
        assertEquals(String.valueOf(PrefsManager.getLoginInfo().getUser_id()), init.get("user_id"));
    }

    private static Intent push(String query) {
        // The parameters travel as the URI's query. setClass aims the intent at the push activity
        // directly, so no intent filter has to match.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("xsreader://push?" + query))
                .setClass(RuntimeEnvironment.getApplication(), HuaweiPushCustomActivity.class);
    }

    private Map<String, String> first(String path) {
        // Gives null rather than an empty map when nothing was recorded for the path, which suits
        // waitFor.
        return server.records(path).isEmpty() ? null : server.records(path).get(0);
    }
}
