/*
 * Shows a payment page whose HTML arrives as a string rather than a URL. invoke puts the markup
 * into the launching Intent. configViews finds the WebView, title bar and progress bar. initDatas
 * reads the markup back, renders it, and wires up progress and link handling, so it relies on
 * configViews having already assigned mWebsite and progressBar. Every link the page follows stays
 * inside this WebView, and links ending in .apk are also offered to the system.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.website;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.zalratec.vmnovel.BaseActivity;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/**
 * 第三方支付webview页面
 */
@SuppressLint("Registered")
public class PayWebsiteAt  extends BaseActivity {
    WebView mWebsite;
    LinearLayout mActivityWebsite;
    TitleView mTitleView;
    ProgressBar progressBar;
    String title;

    /**
     * The whole HTML document travels in the Intent extra "data", which is the key initDatas reads
     * back.
     */
    public static void invoke(Context activity, String html) {
        Intent intent = new Intent(activity, PayWebsiteAt.class);
        intent.putExtra("data", html);
        activity.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "第三方支付页面";
    }


    @Override
    public void configViews() {
        // The title is fixed here and is never replaced by the page's own title, unlike in
        // WebsiteAt.
        title = "支付页面";
        mWebsite = findViewById(R.id.ww_website);
        mActivityWebsite = findViewById(com.tool.xiaoshugexs.R.id.llLayout);
        mTitleView = findViewById(R.id.titleView);


        mTitleView.setTitle(title);
        // Both title buttons close the activity outright; no web history is walked back first.
        mTitleView.setOnClickLeftListener(new TitleView.OnClickLeftListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mTitleView.setOnClickRightListener(new TitleView.OnClickRightListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        progressBar = findViewById(R.id.loading_progress);

    }
    @Override
    public void initDatas() {
        String html = getIntent().getStringExtra("data");
        // The markup string is rendered directly as text/html in UTF-8, and JavaScript and the
        // no-cache mode are then set on the same settings object.
        mWebsite.loadData(html, "text/html", "utf-8");
        WebSettings settings = mWebsite.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebsite.setWebChromeClient(new WebChromeClient() { //监听webview的载入过程
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 hides the bar, and any lower value shows it again if hidden and
                // sets its level. For example, a reload reporting 10 after a finished load makes
                // the bar visible at 10.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        mWebsite.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this WebView first. If its URL ends in .apk it is also
                // sent to the system as a VIEW intent, and an exception from startActivity is
                // dropped so the page stays open.
                view.loadUrl(url);
                if (url.endsWith(".apk")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                }

                // Returning true tells the WebView the host has handled the navigation, which it
                // has through loadUrl above.
                return true;
            }
        });
    }
    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).reset().navigationBarEnable(false).statusBarColor(R.color.white).
                fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_website;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
