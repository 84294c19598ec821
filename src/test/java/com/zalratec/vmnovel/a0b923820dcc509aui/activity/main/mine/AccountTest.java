/*
 * Exercises the Mine6Fg tab and the account screens reached from it in Robolectric, against the
 * local book server. Each test gets a server from AppStart, with a new-user coin amount and a
 * share URL added to its config, and then a home activity. Helpers create accounts and make
 * purchases by posting straight to the server as another device. They drive the UI by view ids, by
 * row titles and by the private right-hand view of title bars. Screens started by a click are
 * picked up with AppStart.next, asynchronous outcomes are awaited with AppStart.waitFor, and
 * server.records shows which requests actually reached the server.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalratec.vmnovel.AppStart;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HomeTabEvent;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.about.AboutUsAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.bookcache.BookCacheManageAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.costrecord.CostChaptersAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.findBook.FindBookAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.history.HistoryAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.invitecode.InviteCodeAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.order.MineOrderAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.settings.SettingsItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs.UserPrefsAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userinfo.UserInfoAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.Vip4At;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.website.WebsiteAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.InviteCodeInputDg;
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LogoffDg;
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.NotificationOpenDg;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;
import com.zalratec.vmnovel.debugInfo.DebugAt;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import bookserver.BookServer;

/** The mine tab of skin 6 and the account screens, against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BookServer server;
    /**
     * The home activity from AppStart.home(); mineTab and the screens' Factory and invoke calls
     * all start from it.
     */
    private Activity home;

    @Before
    public void start() throws Exception {
        server = AppStart.server();
        server.appConf().addProperty("new_user_coin", 100);
        // This share URL is what the 分享好友 row's chooser text is checked against in the rows test.
        server.sysConf().addProperty("share_url", "https://share.example/app");
        home = AppStart.home();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginFromTheMineTab() throws Exception {
        // This number is registered through register() first, so the logins below reach an
        // existing account.
        String mobile = "13800138000";
        register(mobile, "secret1");
        Mine6Fg mine = mineTab();
        // A guest sees the login button; it turns GONE after a successful login.
        View loginButton = mine.requireView().findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, loginButton.getVisibility());

        loginButton.performClick();
        Activity login = AppStart.next(home);
        // an empty number is refused before any request
        login(login, "", "secret1");
        // The toast text is compared exactly, and the empty request log shows the refusal happened
        // in the app.
        assertEquals("用户名位数为6~20以内", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("/api/user/login").isEmpty());
        // a wrong password: the server's answer, the fields cleared, still a guest
        login(login, mobile, "wrong12");
        AppStart.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(login, R.id.mTelEt));
        assertFalse(UserManager.INSTANCE.isLogin());
        // the right one: the screen closes and the tab shows the account
        login(login, mobile, "secret1");
        // The login screen finishing comes first; the tab refreshes afterwards, hence the separate
        // waits for the button, the cached account and the ID line.
        AppStart.waitFor(login::isFinishing);
        AppStart.waitFor(() -> loginButton.getVisibility() == View.GONE);
        AppStart.waitFor(() -> mobile.equals(UserManager.INSTANCE.getUserInfo().account));
        String id = "ID: " + UserManager.INSTANCE.getUserInfo().user_id;
        // The ID line is "ID: " followed by the user_id held in UserManager's user info.
        AppStart.waitFor(() -> id.equals(text(mine.requireView(), R.id.userIdText)));
        // A password login from this screen leaves login_type 2 in the stored login info.
        assertEquals(2, PrefsManager.INSTANCE.getLoginInfo().login_type);
    }

    @Test
    public void aLoginWhoseFreeTimeRequestFailsStillClosesTheScreen() throws Exception {
        register("13800138001", "secret1");
        mineTab().requireView().findViewById(R.id.btn_login).performClick();
        Activity login = AppStart.next(home);
        login(login, "13800138001", "secret1");
        // the server answers the login, then is gone before the app asks for the free time
        for (int i = 0; i < 100 && server.records("/api/user/login").isEmpty(); i++) Thread.sleep(50);
        // A further half second lets the login answer reach the app before the server stops; the
        // requests after that cannot connect.
        Thread.sleep(500);
        server.stop();
        AppStart.waitFor(login::isFinishing);
        // The user stays logged in even though the later request failed.
        assertTrue(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void nicknameEditStaysOnTheServer() throws Exception {
        // Two passes: the second changes a nickname the first already set, and both must reach the
        // server.
        for (String name : new String[]{"夜读人", "Reader9"}) {
            UserInfoAt.Factory.invoke(home);
            Activity info = AppStart.next(home);
            info.findViewById(R.id.mNickNameTv).performClick();
            // The nickname row starts an edit screen for a result, which the test delivers by hand
            // below.
            Activity edit = AppStart.next(info);
            ((EditText) edit.findViewById(R.id.updateContentEt)).setText(name);
            // The title bar's right-hand view saves; rightOfTitle reaches it through a private
            // field.
            rightOfTitle(edit.findViewById(R.id.vw_title)).performClick();
            // Robolectric doesn't route results between activities, so the edit screen's result
            // code and intent are passed to the info screen with receiveResult.
            Intent result = Shadows.shadowOf(edit).getResultIntent();
            Shadows.shadowOf(info).receiveResult(edit.getIntent(),
                    Shadows.shadowOf(edit).getResultCode(), result);
            // Waits until the cached user info carries the new name, which happens only after the
            // info screen has handled the result.
            AppStart.waitFor(() -> name.equals(UserManager.INSTANCE.getUserInfo().nickname));
            info.finish();
            // reopened, the screen shows what the server kept
            UserInfoAt.Factory.invoke(home);
            Activity again = AppStart.next(home);
            // A newly opened UserInfoAt shows the nickname as the SettingsItemView's description.
            assertEquals(name, ((SettingsItemView) again.findViewById(R.id.mNickNameTv)).getDesc());
            again.finish();
        }
        // One info_update request per pass, two in all.
        assertEquals(2, server.records("/api/user/info_update").size());
        Mine6Fg mine = mineTab();
        // The mine tab ends up showing the last name set.
        AppStart.waitFor(() -> "Reader9".equals(text(mine.requireView(), R.id.nicknameText)));
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        FeedbackAt.Factory.invoke(home, 0, 0);
        Activity feedback = AppStart.next(home);
        RecyclerView list = feedback.findViewById(R.id.mRecyclerView);
        // Three passes: the empty text must be refused with a toast, the second is sent as text
        // only, and the third is sent with a picture as well.
        for (String content : new String[]{"", "第三章有错字", "希望增加夜间模式"}) {
            feedback.findViewById(R.id.feedbackImg).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etFeedbackContent)).setText(content);
            ((EditText) dialog.findViewById(R.id.etFeedbackContact)).setText("qq 12345");
            if (content.startsWith("希望")) {
                // a picture from the album: the screen hands it to the dialog
                dialog.findViewById(R.id.ivFeedbackImg).performClick();
                // The picture view starts a picker; the test answers that request with a 7-byte
                // file written into the cache directory.
                Intent album = Shadows.shadowOf(feedback).getNextStartedActivity();
                File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
                Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
                Shadows.shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                // Gives the main looper 300 ms for the screen to pass the picture on to the
                // dialog.
                AppStart.idle(300);
            }
            dialog.findViewById(R.id.tvFeedbackSend).performClick();
            if (content.isEmpty()) {
                assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
                // Dismissed here so that the next pass opens a new dialog.
                dialog.dismiss();
                continue;
            }
            AppStart.waitFor(() -> !dialog.isShowing());
            // The first list row that has a user_content text must show the feedback just sent.
            AppStart.waitFor(() -> content.equals(firstText(list, R.id.user_content)));
        }
        // The refused empty text never reached the server, so there are two add requests for three
        // passes.
        assertEquals(2, server.records("/api/feedback/add").size());
        assertEquals("<file 7 bytes>", server.records("/api/feedback/add").get(1).get("img"));
        // This view id comes from the R class of another package.
        View image = list.getChildAt(0).findViewById(com.tool.xiaoshugexs.R.id.ivImg);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void inviteCodeShowCopyAndEnter() throws Exception {
        InviteCodeAt.Companion.invoke(home);
        Activity invite = AppStart.next(home);
        // The code is filled in asynchronously; the probe answers null while the text view is
        // still empty.
        String code = AppStart.waitFor(() -> {
            String c = text(invite, R.id.ivMineCode);
            return c.isEmpty() ? null : c;
        });
        invite.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only containment is checked: the copied text may hold more than the code.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(code));

        // the code dialog of this skin: a wrong code gets the server's answer, a valid one counts
        server.appConf().getAsJsonObject("cdk").addProperty("READ2026", 7);
        String[][] answers = {{"NOPE99", "兑换码无效"}, {"READ2026", "兑换成功，获得7天会员"}};
        for (String[] entered : answers) {
            // Each pass opens the code dialog through the title bar's right-hand view and waits
            // for the dialog to close before reading the toast.
            rightOfTitle(invite.findViewById(R.id.titleView)).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etCode)).setText(entered[0]);
            dialog.findViewById(R.id.tvSure).performClick();
            AppStart.waitFor(() -> !dialog.isShowing());
            assertEquals(entered[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void recordsOfChaptersAndOrders() throws Exception {
        // The purchase goes straight to the server with the app's stored token, so the records
        // screen must get it from the server.
        buyChapters(10003, "1000303");
        CostChaptersAt.Factory.invoke(home);
        Activity cost = AppStart.next(home);
        // The total label includes the count, which is 1 after the single purchase.
        AppStart.waitFor(() -> "全部(1)".equals(text(cost, R.id.tvTotalNum)));
        // A loose check: the first row's chapter count text contains "1".
        assertTrue(firstText(cost.findViewById(R.id.mRecyclerView), R.id.tvChaptersCount).contains("1"));

        MineOrderAt.Companion.invoke(home);
        Activity orders = AppStart.next(home);
        // No recharge was made, so the orders screen shows its empty tip.
        AppStart.waitFor(() -> "亲，您还没有充值过~~~".equals(text(orders, R.id.tvTips)));
    }

    @Test
    public void aboutWebAndDebugPages() throws Exception {
        // AboutUsAt is started with an explicit intent and picked up with AppStart.next.
        home.startActivity(new Intent(home, AboutUsAt.class));
        Activity about = AppStart.next(home);
        // The version line starts with a fixed prefix, and the company line must equal the COMPANY
        // string resource.
        assertTrue(text(about, R.id.tvVersion).startsWith("版本：v"));
        assertEquals(home.getString(R.string.COMPANY), text(about, R.id.tvCompany));

        // The page is on the local server, so the loaded URL can be compared exactly.
        String page = server.url() + "/pay/order?order_id=none";
        WebsiteAt.invoke(home, page, "说明");
        Activity web = AppStart.next(home);
        android.webkit.WebView view = web.findViewById(R.id.ww_website);
        assertEquals(page, Shadows.shadowOf(view).getLastLoadedUrl());
        // the page's bridge hands the request headers to the page opened, not to a site a link leads to
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("iqiyTest");
        java.lang.reflect.Method headers = bridge.getClass().getMethod("getHeaderData");
        headers.setAccessible(true);
        // On the page that was opened, the headers include the stored login token.
        assertTrue(((String) headers.invoke(bridge)).contains(PrefsManager.INSTANCE.getLoginInfo().token));
        // A page on another host is simulated by calling the WebViewClient's onPageStarted
        // directly; after that the bridge answers an empty JSON object.
        Shadows.shadowOf(view).getWebViewClient().onPageStarted(view, "https://elsewhere.example/", null);
        assertEquals("{}", headers.invoke(bridge));

        DebugAt.Companion.start(home);
        Activity debug = AppStart.next(home);
        assertTrue(debug.findViewById(R.id.tabLayout) != null);
    }

    @Test
    public void rowsOfTheMineTabOpenTheirScreensAndSettingsLogsOutAndClosesTheAccount() throws Exception {
        View tab = mineTab().requireView();
        // Each pair is a row title visible in the tab and the activity its click must start; two
        // of the titles lead to UserPrefsAt.
        Object[][] rows = {{"我的订单", MineOrderAt.class}, {"我的邀请码", InviteCodeAt.class}, {"阅读偏好", UserPrefsAt.class},
                {"阅读历史", HistoryAt.class}, {"意见反馈", FeedbackAt.class}, {"缓存管理", BookCacheManageAt.class},
                {"男女频切换", UserPrefsAt.class}, {"找书", FindBookAt.class}};
        for (Object[] row : rows) {
            rowTitled(tab, (String) row[0]).performClick();
            // getNextStartedActivity removes each intent, so every row's check sees only the
            // screen its own click started.
            Intent next = AppStart.waitFor(() -> Shadows.shadowOf(home).getNextStartedActivity());
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        View vipEntry = (View) tab.findViewById(R.id.vipExpireText).getParent();
        // Heights above zero show the tab has been laid out with both the VIP entry and a guest's
        // login button.
        assertTrue(vipEntry.getHeight() > 0 && tab.findViewById(R.id.btn_login).getHeight() > 0);
        vipEntry.performClick();
        assertEquals(Vip4At.class.getName(), AppStart.waitFor(() -> Shadows.shadowOf(home).getNextStartedActivity()).getComponent().getClassName());
        rowTitled(tab, "分享好友").performClick();
        Intent chooser = AppStart.waitFor(() -> Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text must carry the share_url put into the
        // server's config in start().
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));
        rowTitled(tab, "兑换码").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteCodeInputDg);
        // A one-byte file under cacheDir/img, which must be gone after the 清除缓存 row is tapped.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.img");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        rowTitled(tab, "清除缓存").performClick();
        assertFalse(cached.exists());

        // settings of a guest: no 注销账号; the notify box shows the state, opens the guide and shows it again on return
        tab.findViewById(R.id.setItem).performClick();
        // Built with a controller rather than AppStart.next so the test can later pause, resume
        // and destroy it.
        ActivityController<SettingAt> guest = Robolectric.buildActivity(SettingAt.class,
                AppStart.waitFor(() -> Shadows.shadowOf(home).getNextStartedActivity())).setup();
        assertEquals(View.GONE, guest.get().findViewById(R.id.tvLogoff).getVisibility());
        CheckBox notify = guest.get().findViewById(R.id.cb_setting_notify);
        assertEquals("开启通知", notify.getText().toString());
        // With notifications enabled, the box starts checked.
        assertTrue(notify.isChecked());
        notify.performClick();
        // The click leaves the box checked and opens a NotificationOpenDg instead.
        assertTrue(notify.isChecked() && ShadowDialog.getLatestDialog() instanceof NotificationOpenDg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOpen).performClick();
        // The dialog's open button starts the system's app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Shadows.shadowOf(guest.get()).getNextStartedActivity().getAction());
        // Notifications are turned off in the shadow manager, and a pause and resume make the
        // screen show the new state.
        Shadows.shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        guest.pause().resume();
        assertFalse(notify.isChecked());
        guest.pause().stop().destroy();

        // settings, from its row: the agreement page, then logout of a signed-in user
        String mobile = "13700137000";
        // A number not used by the other tests, so this account starts fresh.
        register(mobile, "secret1");
        tab.findViewById(R.id.btn_login).performClick();
        login(AppStart.next(home), mobile, "secret1");
        AppStart.waitFor(() -> UserManager.INSTANCE.isLogin());
        // The same setItem row now opens the settings of a signed-in user.
        tab.findViewById(R.id.setItem).performClick();
        Activity settings = AppStart.next(home);
        assertTrue(settings instanceof SettingAt);
        settings.findViewById(R.id.yhxyItem).performClick();
        assertTrue(Shadows.shadowOf(settings).getNextStartedActivity().getStringExtra("url").endsWith("agreement.html"));
        settings.findViewById(R.id.bqsmItem).performClick();
        assertEquals("版权声明", Shadows.shadowOf(settings).getNextStartedActivity().getStringExtra("tpl_name"));
        settings.findViewById(R.id.tvLogout).performClick();
        AppStart.waitFor(() -> !UserManager.INSTANCE.isLogin());
        // After logout, both the logout and close-account entries are hidden, as they are for a
        // guest.
        assertEquals(View.GONE, settings.findViewById(R.id.tvLogout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tvLogoff).getVisibility());
        AppStart.waitFor(() -> tab.findViewById(R.id.btn_login).getVisibility() == View.VISIBLE);

        // closing the account, signed in again: the server forgets it and the app restarts
        tab.findViewById(R.id.btn_login).performClick();
        login(AppStart.next(home), mobile, "secret1");
        AppStart.waitFor(() -> UserManager.INSTANCE.isLogin());
        tab.findViewById(R.id.setItem).performClick();
        Activity signedIn = AppStart.next(home);
        // Only a signed-in user's settings show tvLogoff.
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.tvLogoff).getVisibility());
        signedIn.findViewById(R.id.tvLogoff).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogoffDg);
        // Confirming LogoffDg must restart the app at LaunchAt, show the toast and leave the user
        // logged out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Intent restart = AppStart.waitFor(() -> Shadows.shadowOf(signedIn).getNextStartedActivity());
        assertEquals(LaunchAt.class.getName(), restart.getComponent().getClassName());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.INSTANCE.isLogin());
        // A direct login with the same number and password gets the wrong-credentials message,
        // which shows the server removed the account.
        assertTrue(post("/api/user/login", "account=" + mobile + "&password=secret1", null).contains("账号或密码错误"));
    }

    // ---------------------------------------------------------------- helpers

    private Mine6Fg mineTab() {
        ((HomeAt) home).getTabMap().get(HomeTabEvent.Companion.getTAB_MINE()).performClick();
        // Clicks the mine tab and waits until the fragment manager holds a visible Mine6Fg; one
        // that is attached but hidden doesn't count.
        return AppStart.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof Mine6Fg && f.isVisible()) return (Mine6Fg) f;
            }
            return null;
        });
    }

    /**
     * Takes the first view whose text matches the title and climbs its parents to the enclosing
     * MineItemView, which handles the click; a title absent from the tab throws from found.get(0).
     */
    private static View rowTitled(View tab, String title) {
        ArrayList<View> found = new ArrayList<>();
        tab.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row instanceof MineItemView)) row = (View) row.getParent();
        return row;
    }

    /**
     * The password goes into mCodeEt; callers wait for the outcome themselves.
     */
    private static void login(Activity login, String tel, String password) {
        ((EditText) login.findViewById(R.id.mTelEt)).setText(tel);
        ((EditText) login.findViewById(R.id.mCodeEt)).setText(password);
        login.findViewById(R.id.mLoginBtn).performClick();
    }

    /** A phone account made on another device with the code the server sends to that phone. */
    private void register(String mobile, String password) throws Exception {
        // Makes the server create a validation code, then registers with the code read back
        // through server.lastValidationCode, all without the app.
        post("/api/user/validatecode", "mobile=" + mobile, null);
        post("/api/user/account_register", "account=" + mobile + "&password=" + password
                + "&code=" + server.lastValidationCode(mobile), null);
    }

    /** The app's user buys chapters with coins (as the reader's buy dialog asks the server). */
    private void buyChapters(int bookId, String chapterIds) throws Exception {
        // Chapter ids are URL-encoded, and the token is the app's stored login token, so the
        // purchase belongs to the app's current user.
        String answer = post("/api/coin/chapter_cost", "book_id=" + bookId + "&chapter_ids=" + URLEncoder.encode(chapterIds, "UTF-8"),
                PrefsManager.INSTANCE.getLoginInfo().token);
        assertTrue(answer, answer.contains("购买成功"));
    }

    /**
     * Posts a form body as the device "another-phone", with an optional Token header, and returns
     * the whole response body; the \A delimiter makes Scanner read it as one token, and an empty
     * body gives "".
     */
    private String post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("Device-Id", "another-phone");
        if (token != null) c.setRequestProperty("Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /**
     * Reads the private mRightTv field of a title bar by reflection; a title view class without
     * that field throws NoSuchFieldException.
     */
    private static View rightOfTitle(View titleView) throws Exception {
        java.lang.reflect.Field f = titleView.getClass().getDeclaredField("mRightTv");
        f.setAccessible(true);
        return (View) f.get(titleView);
    }

    /**
     * Measures the list and lays it out at 1000×2000 px so the RecyclerView creates its rows, then
     * returns the text of the first child holding a TextView with that id, or null if there is
     * none.
     */
    private static String firstText(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView) return ((TextView) t).getText().toString();
        }
        return null;
    }

    /**
     * Throws if the id is missing or its view is not a TextView; the View overload below works the
     * same way.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
