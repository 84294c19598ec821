// Stand-in for ImmersionBar (com.gyf.immersionbar.ImmersionBar): a plain version that applies to
// the activity's Window what can be applied there: content drawn under a coloured (default
// transparent) status bar, dark status bar icons, the navigation bar colour, and with
// fitsSystemWindows(true) a status-bar-high top padding on the window's content frame. Settings are made
// in a chain and applied by init().
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {
    private final Activity activity;
    private final Fragment fragment;
    private int statusBarColorRes;
    private boolean statusBarDarkFont;
    private boolean navigationBarEnable;
    private int navigationBarColorRes;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    /** For a fragment the bars of its activity are set, once it has one. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(null, fragment);
    }

    /** Back to the defaults: transparent status bar, light icons, navigation bar handled, no padding. */
    public ImmersionBar reset() {
        statusBarColorRes = 0;
        statusBarDarkFont = false;
        navigationBarEnable = true;
        navigationBarColorRes = 0;
        fitsSystemWindows = false;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColorRes = statusBarColorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        this.navigationBarColorRes = navigationBarColorRes;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Activity host = activity != null ? activity : fragment.getActivity();
        // Below Lollipop this stub returns without touching the window, unlike ImmersionBar, which
        // on KitKat still makes the status bar translucent.
        if (host == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = host.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(host, statusBarColorRes));
        if (navigationBarEnable && navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(host, navigationBarColorRes));
        }
        // the padding goes on the window's content frame, leaving the app layout's own padding alone
        ViewGroup content = host.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, fitsSystemWindows ? statusBarHeight(host) : 0, 0, 0);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
