/*
 * A template for activities in which subclasses supply the layout, the view setup and the data
 * loading, and onCreate runs those hooks in a fixed order.
 */
package com.zalratec.vmnovel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the screens that don't use a view model: sets the layout from getLayoutId, then the
 * status bar, configViews and initDatas, in that order; offers a loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on first use and then reused, so each activity has at most one loading dialog.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first so that the hooks that follow can find the layout's views.
        setContentView(getLayoutId());
        initStatusBar();
        configViews();
        initDatas();
    }

    public abstract int getLayoutId();

    public abstract void configViews();

    public abstract void initDatas();

    /** The screen's name for statistics. */
    public abstract String getPageName();

    /** Light status bar with dark icons; dark-themed screens override it. */
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    public int getResourceColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Nothing is shown while the activity is finishing, because a dialog can't attach to a
        // window that is going away. A dialog that is already showing is not shown again, so
        // repeated calls don't stack.
        if (!isFinishing() && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
