/*
 * Drives the VIP screen, Vip4At, which is reached from the order screen's 去充值 button, against a
 * fresh BookServer in every test. The tests read the server's product list, buy through buy(), and
 * follow orders on the server side with orderStatus and markOrderPaid. They then check what the
 * app grants: VIP state, coins and unlock count. buy() selects a product row, taps buyView, and
 * takes the order_id from the VIEW intent that opens the server's pay page. recycler and collect
 * find lists by their order in the view tree, and layout forces measuring so that row children
 * exist.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HomeTabEvent;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.Mine6Fg;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.order.MineOrderAt;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import bookserver.BookServer;

/** The VIP screen of skin 6: the server's price list, an order that stays unpaid, and a paid one. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private BookServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = AppStart.server();
        home = AppStart.home();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void orderIsCreatedAndStaysUnpaid() throws Exception {
        Activity vip = vipScreen();
        // Index 0 is the first top-level RecyclerView in tree order, the products; index 1 is the
        // pay ways.
        RecyclerView products = recycler(vip, 0);
        assertEquals("月度会员", rowText(products, 0, 0));
        assertEquals("￥15", rowText(products, 0, 1));
        assertEquals("￥40", rowText(products, 1, 1));
        String orderId = buy(vip, products, 0);
        // Row 0's order is created with product_id "1".
        assertEquals("1", server.records("/api/order/create").get(0).get("product_id"));

        // back from the pay page: the screen asks, and the order list shows it unpaid
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(vip);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(vip);
        Dialog sure = AppStart.waitFor(() -> ShadowDialog.getLatestDialog());
        sure.findViewById(R.id.tvFun).performClick();
        Activity orders = AppStart.next(vip);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The order shows 充值中 while the server still holds it at status 1.
        AppStart.waitFor(() -> "充值中".equals(rowTextById(list, R.id.tvStatus)));
        assertEquals(orderId, rowTextById(list, R.id.tvNum));
        assertEquals(1, server.orderStatus(orderId));

        Mine6Fg mine = mineTab();
        AppStart.idle(1000);
        // An unpaid order grants nothing: the flag is false and the expiry text is empty.
        assertFalse(XsApp.isVip);
        assertEquals("", ((TextView) mine.requireView().findViewById(R.id.vipExpireText)).getText().toString());
    }

    @Test
    public void paidOrderMakesVipAndCoins() throws Exception {
        Activity vip = vipScreen();
        RecyclerView products = recycler(vip, 0);
        String vipOrder = buy(vip, products, 2);
        String coinOrder = buy(vip, products, 3);
        // Both orders are paid on the server only; the Mine tab must then reload the user info to
        // see them.
        assertTrue(server.markOrderPaid(vipOrder));
        assertTrue(server.markOrderPaid(coinOrder));

        Mine6Fg mine = mineTab();
        TextView expire = mine.requireView().findViewById(R.id.vipExpireText);
        // A non-empty expiry text shows the refreshed user info has arrived.
        AppStart.waitFor(() -> expire.getText().length() > 0);
        assertTrue(XsApp.isVip);
        assertEquals(1, UserManager.INSTANCE.getUserInfo().is_vip);
        assertEquals(1000, UserManager.INSTANCE.getUserInfo().coin);
        // The unlock count matches the 1000 coins granted.
        assertEquals(1000, XsApp.getInstance().getUnlockCount());
    }

    @Test
    public void alipayOrderIsPolledUntilPaid() throws Exception {
        Activity vip = vipScreen();
        RecyclerView payWays = recycler(vip, 1);
        assertEquals("支付宝", rowText(payWays, 1, 0));
        // Selecting the second pay way makes the order request carry pay_id "2".
        payWays.getChildAt(1).performClick();
        String orderId = buy(vip, recycler(vip, 0), 3);
        assertEquals("2", server.records("/api/order/create").get(0).get("pay_id"));

        // polled while unpaid, and nothing is granted
        AppStart.waitFor(() -> server.records("/api/pay/order_status").size() >= 2);
        assertEquals(orderId, server.records("/api/pay/order_status").get(1).get("order_id"));
        assertNull(success());
        assertEquals(0, UserManager.INSTANCE.getUserInfo().coin);

        assertTrue(server.markOrderPaid(orderId));
        // Only after the server marks the order paid do the success dialog and the coins appear.
        AppStart.waitFor(this::success);
        AppStart.waitFor(() -> XsApp.getInstance().getUnlockCount() == 1000);
        assertEquals(1000, UserManager.INSTANCE.getUserInfo().coin);
    }

    // ---------------------------------------------------------------- helpers

    /** The 充值成功 dialog, if it shows. */
    private Dialog success() {
        Dialog d = ShadowDialog.getLatestDialog();
        View message = d == null ? null : d.findViewById(android.R.id.message);
        // Matches the platform message view's exact text; any other latest dialog yields null.
        return message instanceof TextView && "恭喜你，充值成功！".contentEquals(((TextView) message).getText()) ? d : null;
    }

    /** The order screen's "去充值" opens the VIP screen of this skin, which lists the server's products. */
    private Activity vipScreen() throws Exception {
        MineOrderAt.Companion.invoke(home);
        Activity orders = AppStart.next(home);
        TextView button = orders.findViewById(R.id.tvbutton);
        // The wait ends when the button reads 去充值, the point where the screen offers it.
        AppStart.waitFor(() -> "去充值".contentEquals(button.getText()));
        button.performClick();
        Activity vip = AppStart.next(orders);
        assertTrue(vip instanceof Vip4At);
        // Waits for the adapter to hold all 4 products from the server before any row is used.
        AppStart.waitFor(() -> recycler(vip, 0).getAdapter() != null && recycler(vip, 0).getAdapter().getItemCount() == 4);
        return vip;
    }

    /** Picks a product, buys it and answers the order id that the pay page of the server carries. */
    private String buy(Activity vip, RecyclerView products, int row) {
        // The count taken before the buy lets the +1 check hold for a second buy in the same test.
        int before = server.records("/api/order/create").size();
        layout(products);
        products.getChildAt(row).performClick();
        vip.findViewById(R.id.buyView).performClick();
        Intent pay = AppStart.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before + 1, server.records("/api/order/create").size());
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        Uri page = pay.getData();
        // The page URL must point at the server's /pay/order with the order_id as a query
        // parameter, and the new order starts at server status 1.
        assertTrue(page.toString().startsWith(server.url() + "/pay/order"));
        String orderId = page.getQueryParameter("order_id");
        assertEquals(1, server.orderStatus(orderId));
        return orderId;
    }

    private Mine6Fg mineTab() {
        ((HomeAt) home).getTabMap().get(HomeTabEvent.Companion.getTAB_MINE()).performClick();
        return AppStart.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof Mine6Fg && f.isVisible()) return (Mine6Fg) f;
            }
            return null;
        });
    }

    private static RecyclerView recycler(Activity a, int index) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        return found.get(index);
    }

    private static void collect(View v, java.util.List<RecyclerView> into) {
        if (v instanceof RecyclerView) into.add((RecyclerView) v);
        // Recursion stops at a RecyclerView, so lists inside rows are never counted and indexes
        // follow depth-first order of top-level lists.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static void layout(RecyclerView list) {
        // An exact 1000x3000 measure and layout make the list bind its rows, so getChildAt returns
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    private static String rowText(RecyclerView list, int row, int child) {
        layout(list);
        // Child 0 of a product row is its name and child 1 its price, for example "月度会员" and
        // "￥15".
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(child)).getText().toString();
    }

    private static String rowTextById(RecyclerView list, int id) {
        layout(list);
        // Returns null while the list is empty, so waitFor keeps polling.
        if (list.getChildCount() == 0) return null;
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
