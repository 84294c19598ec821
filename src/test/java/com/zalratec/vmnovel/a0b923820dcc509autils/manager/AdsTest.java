package com.zalratec.vmnovel.a0b923820dcc509autils.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalratec.vmnovel.AdMerchant;
import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookcity.BookCityItemFg;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.BaseReadAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAtTimerTask;
import com.zalratec.vmnovel.ui.activity.read.view.readview.BaseReadView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import bookserver.BookServer;

/**
 * The server's ad config picks the merchant each slot asks; every ad SDK stand-in answers "no ad"
 * and the screen goes on. One app session per class: the app's network singletons keep the first
 * server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private BookServer server;
    private ActivityController<ReadAt> reader;

    @After
    public void stop() {
        // The event bus is process-wide: the reader goes with its test.
        if (reader != null) reader.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theReaderGoesOnPastItsSlotsAndAFailedRewardVideoCachesNothing() throws Exception {
        server = AppStart.server();
        BookApi.clearInstance();
        BookApi.reset_instanceStatic();
        // The reader's banner (2), daily rest (18) and the cache dialog's reward video (14) ask GDT.
        slot(server, "2", "r", 2, -1);
        slot(server, "18", "r", 2, -1);
        slot(server, "14", "r", 2, -1);
        JsonObject video = server.adConfig().getAsJsonObject("result").getAsJsonObject("14");
        video.getAsJsonArray("sdk_list").get(0).getAsJsonObject().addProperty("video_type", 1);
        video.getAsJsonObject("ads_user").addProperty("read_time", 1);
        SPUtils.getInstance().put("free_time_read", 1L);
        Activity home = AppStart.home();

        AtomicReference<BookResp> book = new AtomicReference<>();
        BookApi.getInstance().getNovelDetail(10001).subscribe(book::set, e -> { throw new AssertionError(e); });
        AppStart.waitFor(() -> book.get() != null);
        Intent open = new Intent(home, ReadAt.class).putExtra("bookCityBaseFg", book.get().result).putExtra("index", 0);
        reader = Robolectric.buildActivity(ReadAt.class, open).setup();
        ReadAt at = reader.get();
        AppStart.waitFor(() -> at.getPageWidget() != null && at.getPageWidget().getWidth() > 0 && pageText(at).contains("%"));
        // The banner's turn comes (as the reader's minute timer reaches the interval): no ad, no banner.
        at.setTmpTime(at.getBannerInterval());
        new ReadAtTimerTask(at).run();
        AppStart.idle(300);
        assertEquals(View.GONE, ((android.view.ViewGroup) at.findViewById(R.id.flAdReadContainer)).getChildAt(0).getVisibility());
        assertTrue(pageText(at).contains("拾光号是一艘老旧的补给船"));

        at.findViewById(R.id.ivReadCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llCachePart).performClick();
        AppStart.waitFor(() -> SPUtils.getInstance().getInt("14=" + AdMerchant.GDT) == 1 && !at.getM_isShowRewardAds());
        AppStart.idle(300);
        assertFalse(SPUtils.getInstance().getBoolean("cacheTask"));
        assertTrue(pageText(at).contains("拾光号是一艘老旧的补给船"));
    }

    /** The text drawn on the reader's page. */
    private static String pageText(BaseReadAt at) {
        StringBuilder sb = new StringBuilder();
        BaseReadView view = at.getPageWidget();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sb.append(text).append('\n');
            }
        });
        return sb.toString();
    }

    @Test
    public void theConfigPicksEachSlotsMerchantInTurnAndEveryNoAdPathGoesOn() throws Exception {
        server = AppStart.server();
        slot(server, "1", "a", 2, 1, 4, 1);
        AppStart.home();
        assertEquals(1, SPUtils.getInstance().getInt("1=" + AdMerchant.GDT));
        // The GDT splash's close opens home straight away, past the first-run preference.
        PrefsManager.setCateSex(2);

        assertEquals(HomeAt.class.getName(), relaunch());
        assertEquals(1, SPUtils.getInstance().getInt("1=" + AdMerchant.CSJ));

        // Both have had their one showing: no merchant, the plain countdown.
        assertEquals(HomeAt.class.getName(), relaunch());
        assertEquals(1, SPUtils.getInstance().getInt("1=" + AdMerchant.GDT));
        assertEquals(1, SPUtils.getInstance().getInt("1=" + AdMerchant.CSJ));

        // The own ads (1) have no splash in LaunchAt (no branch takes 1, and only an empty merchant
        // counts down): the launch would wait there.
        for (int sdk : new int[]{13, 14, 15, 17, 6}) {
            slot(server, "1", "b" + sdk, sdk, -1);
            assertEquals(HomeAt.class.getName(), relaunch());
            assertEquals(1, SPUtils.getInstance().getInt("1=" + FunUtils.INSTANCE.getAdMerchant(sdk)));
        }

        // Home's interstitial (22) and the book city's list slot (15) name merchants too.
        slot(server, "22", "c", 2, -1);
        slot(server, "15", "c", 4, -1);
        Activity launch = Robolectric.buildActivity(LaunchAt.class).setup().get();
        Activity home = AppStart.next(launch);
        home.findViewById(R.id.tab2).performClick();
        AppStart.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof BookCityItemFg && ((BookCityItemFg) f).getItemAdp() != null
                        && !((BookCityItemFg) f).getItemAdp().getData().isEmpty()) return true;
            }
            return false;
        });
    }

    private String relaunch() {
        Activity launch = Robolectric.buildActivity(LaunchAt.class).setup().get();
        Intent next = AppStart.waitFor(() -> Shadows.shadowOf(launch).getNextStartedActivity());
        return next.getComponent().getClassName();
    }

    /** Sets an ad position of the server's config: its md5 and its (sdk_id, num) pairs in order. */
    public static void slot(BookServer server, String pos, String md5, int... sdkAndNum) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < sdkAndNum.length; i += 2) {
            JsonObject sdk = new JsonObject();
            sdk.addProperty("sdk_id", sdkAndNum[i]);
            sdk.addProperty("num", sdkAndNum[i + 1]);
            sdk.addProperty("tag_id", "1-" + pos + "-0");
            list.add(sdk);
        }
        JsonObject user = new JsonObject();
        user.addProperty("read_time", 0);
        user.addProperty("register_time", 0);
        JsonObject bean = new JsonObject();
        bean.addProperty("md5", md5);
        bean.add("sdk_list", list);
        bean.add("ads_user", user);
        server.adConfig().getAsJsonObject("result").add(pos, bean);
    }
}
