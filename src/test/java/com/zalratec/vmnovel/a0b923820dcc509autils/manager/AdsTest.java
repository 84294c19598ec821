package com.zalratec.vmnovel.a0b923820dcc509autils.manager;

import static org.junit.Assert.assertEquals;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import bookserver.BookServer;

/**
 * The server's ad config picks the merchant each slot asks; every ad SDK stand-in answers "no ad"
 * and the screen goes on. One app session per class: the app's network singletons keep the first
 * server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private BookServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theConfigPicksEachSlotsMerchantInTurnAndEveryNoAdPathGoesOn() throws Exception {
        server = AppStart.server();
        slot("1", "a", 2, 1, 4, 1);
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

        // TTSDK (14) and the own ads (1) have no splash in LaunchAt (loadTtssp is empty, no branch
        // takes 1, and only an empty merchant counts down): the launch would wait there.
        for (int sdk : new int[]{13, 15, 17, 6}) {
            slot("1", "b" + sdk, sdk, -1);
            assertEquals(HomeAt.class.getName(), relaunch());
            assertEquals(1, SPUtils.getInstance().getInt("1=" + FunUtils.INSTANCE.getAdMerchant(sdk)));
        }

        // Home's interstitial (22) and the book city's list slot (15) name merchants too.
        slot("22", "c", 2, -1);
        slot("15", "c", 4, -1);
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
    private void slot(String pos, String md5, int... sdkAndNum) {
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
