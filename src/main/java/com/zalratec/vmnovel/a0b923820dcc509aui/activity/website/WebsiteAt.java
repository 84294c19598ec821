/*
 * Shows a web page in a WebView screen that is opened through the static invoke methods, which
 * pass the URL and title as intent extras and may keep a callback in a static field. configViews
 * sets up the title bar and progress bar. initDatas then loads the URL, turns on JavaScript,
 * registers the AndroidtoJs bridge and tracks the host of each page that starts loading. Page
 * scripts call the bridge to check login, read request headers, open books or home tabs and
 * refresh ad-free time. Native code calls back into the page through evaluateJavascript. On
 * destroy the stored callback is told once and cleared, and refresh events are posted.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.website;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zalratec.vmnovel.BaseActivity;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CheckSignStatus;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FreeTimeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HomeTabEvent;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RetroactiveEvent;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RewardVideoEvent;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.login.LoginAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.read.ReadAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.EventManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;
import com.zalratec.vmnovel.jumeng.MyDownLoadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

public class WebsiteAt extends BaseActivity {
    WebView mWebsite;
    TitleView mTitleView;
    ProgressBar progressBar;
    /**
     * Static and shared by every instance: invoke stores only the first vararg here, and onDestroy
     * sends it one empty string and then nulls it. A second invoke before the first screen is
     * destroyed replaces the earlier callback.
     */
    public static Subscriber<String> mSub;
    /**
     * Static flag that only the second invoke overload sets, so the first overload keeps whatever
     * value the last call left. It chooses between opening .apk links with a VIEW intent and
     * attaching MyDownLoadListener.
     */
    public static Boolean mIsApiAds = false;
    String title;
    // The host of the page shown: the bridge gives the request headers only while it is the host
    // of the page this screen was opened with.
    volatile String pageHost;

    public static void invoke(Context activity, String wc_detail, String title, Subscriber<String>... callback) {
        if (callback != null && callback.length > 0) {
            mSub = callback[0];
        }
        Intent intent = new Intent(activity, WebsiteAt.class);
        intent.putExtra("url", wc_detail);
        MLog.e("html::", wc_detail);
        intent.putExtra("tpl_name", title);
        activity.startActivity(intent);
    }

    /**
     * Same launch as the overload above, but it also writes the static ad flag before the activity
     * starts, so initDatas reads the new value.
     */
    public static void invoke(Context activity, String wc_detail, String title, Boolean isApiAds, Subscriber<String>... callback) {
        if (callback != null && callback.length > 0) {
            mSub = callback[0];
        }
        Intent intent = new Intent(activity, WebsiteAt.class);
        mIsApiAds = isApiAds;
        intent.putExtra("url", wc_detail);
        MLog.e("html::", wc_detail);
        intent.putExtra("tpl_name", title);
        activity.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "H5页面";
    }

    @Override
    public void configViews() {
        title = getIntent().getStringExtra("tpl_name");
        mWebsite = findViewById(R.id.ww_website);
        mTitleView = findViewById(com.tool.xiaoshugexs.R.id.titleView);
        // The dark theme pushes the title bar down by the status bar height, because the dark
        // branch of initStatusBar does not call fitsSystemWindows.
        if (FunUtils.INSTANCE.isDarkTheme()) {
            findViewById(com.tool.xiaoshugexs.R.id.llLayout).setBackgroundResource(R.color._21272E);
            mTitleView.setLeftSrc(R.drawable.ic_login_back);
            mTitleView.setBackgroundColor(getResourceColor(R.color._2A313A));
            ((LinearLayout.LayoutParams) mTitleView.getLayoutParams()).topMargin = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        }
        mTitleView.setTitle(title);
        mTitleView.setOnClickLeftListener(new TitleView.OnClickLeftListener() {
            @Override
            public void onClick() {
                // The left button works like the hardware back key: it steps back in WebView
                // history first and closes the screen only when there is no history left.
                if (mWebsite.canGoBack()) {
                    mWebsite.goBack();
                } else {
                    finish();
                }
            }
        });
        // The right button always closes the screen, whatever history the page has.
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
        String url = getIntent().getStringExtra("url");
        // The host is set from the launch URL before loading, so the bridge already has a value
        // before the first onPageStarted call.
        pageHost = Uri.parse(url).getHost();
        mWebsite.loadUrl(url);
        WebSettings settings = mWebsite.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches these methods as window.iqiyTest. JavascriptInterface methods run on
        // a WebView background thread, not the main thread, which is why pageHost is volatile.
        mWebsite.addJavascriptInterface(new AndroidtoJs(), "iqiyTest");
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                // Sends the keyboard height from KeyboardUtils to a setKeyBoardHeight function
                // that the page must define. The result is ignored.
                mWebsite.evaluateJavascript("javascript:setKeyBoardHeight(" + keyboardHeight + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }

        });
        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebsite.setWebChromeClient(new WebChromeClient() { //监听webview的载入过程
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100. A new load that reports, for example, 30 shows the bar
                // again and sets it to 30.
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new page updates the host, so after the user navigates to another domain
                // getHeaderData returns "{}" until a page from the launch host loads again.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is set after a 500 ms delay and only when the page title is non-empty;
                // otherwise the title from the intent stays.
                mTitleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(view.getTitle()))
                            mTitleView.setTitle(view.getTitle());
                    }
                }, 500);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells WebView the
                // app has handled it. For .apk links outside ad mode, a VIEW intent also hands the
                // URL to another app, and any exception, such as no app to handle it, is ignored.
                view.loadUrl(url);
                if (url.endsWith(".apk") && !mIsApiAds) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                }

                return true;
            }
        });
        // In ad mode, downloads go through MyDownLoadListener instead of the VIEW intent path.
        if (this.mIsApiAds) {
            // 设置 apk 下载监听
            mWebsite.setDownloadListener(new MyDownLoadListener(this));
        }
    }

    @Override
    public void initStatusBar() {
        if (FunUtils.INSTANCE.isDarkTheme()) {
            ImmersionBar.with(this).reset().statusBarDarkFont(false).statusBarColor(R.color._2A313A).init();
        } else {
            ImmersionBar.with(this).reset().navigationBarEnable(false).statusBarColor(R.color.white).
                    fitsSystemWindows(true).statusBarDarkFont(true).init();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_website;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set to true only by the page through integralChange. onDestroy reads it together with the
     * title.
     */
    boolean needCheckSign = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CheckSignStatus is posted only when the screen was opened with this exact title and the
        // page reported a change during the visit.
        if (title.equals("签到") && needCheckSign) {
            EventBus.getDefault().post(new CheckSignStatus());
        }
        // The callback fires at most once per stored value, because it is cleared right after
        // onNext.
        if (mSub != null) {
            mSub.onNext("");
            mSub = null;
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        EventManager.postRefreshCoinEvent();
    }

    // 网页可回退时，返回键先回退网页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back in page history while there is any; otherwise it falls
        // through to the default behavior, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebsite.canGoBack()) {
            mWebsite.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retroactive(RetroactiveEvent event) {
        mWebsite.evaluateJavascript("javascript:videoSuccess()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                MLog.e("=========>>> value = " + value);
            }
        });

    }

    class AndroidtoJs {
        @JavascriptInterface
        public boolean isUserLogin() {
            // If the user is not logged in, starts the login screen. It then reads the login state
            // again, so the page gets the state at this moment, not the result of the login
            // screen.
            if (!UserManager.INSTANCE.isPsdLogin()) {
                LoginAt.Starter.invoke(WebsiteAt.this);

            }
            return UserManager.INSTANCE.isPsdLogin();

        }

        @JavascriptInterface
        public void showAdVideo() {
        }

        @JavascriptInterface
        public String getHeaderData() {
            // Request headers go to the page only while the current page host equals the host of
            // the launch URL; any other page gets an empty JSON object.
            if (!TextUtils.equals(pageHost, Uri.parse(getIntent().getStringExtra("url")).getHost())) return "{}";
            return new Gson().toJson(BookApi.getHeaderMap());
        }

        @JavascriptInterface
        public void integralChange() {
            // Marks that the page changed points, so onDestroy asks for the sign status to be
            // checked again.
            needCheckSign = true;
        }

        @JavascriptInterface
        public void wipeAdSuccess() {
            // Called by the page after an ad video has finished; it refreshes the ad-free expiry
            // time from the server.
            postVideoFreeAd();
        }

        @JavascriptInterface
        public void bindZfb() {

        }

        @JavascriptInterface
        public void bindWechat() {

        }

        @JavascriptInterface
        public void jumpToSc() {
            // Asks the home screen, through EventBus, to switch to the tab from getTAB_SHUJIA,
            // then closes this screen.
            HomeTabEvent homeTabEvent = new HomeTabEvent(HomeTabEvent.Companion.getTAB_SHUJIA());
            EventBus.getDefault().post(homeTabEvent);
            WebsiteAt.this.finish();
        }

        @JavascriptInterface
        public void jumpTo(int type) {
            // FunUtils chooses the destination from the numeric type, and this screen closes
            // afterwards in every case.
            FunUtils.INSTANCE.jsJumpTo(type, WebsiteAt.this);
            WebsiteAt.this.finish();
        }

        @JavascriptInterface
        public void readBook(int bookId, int chapter) {
            // Shows a loading dialog and fetches the book detail. onFinish closes the dialog for
            // both success and failure, and onSuccess opens the reader at the chapter as text, so
            // chapter 12 becomes "12".
            showLoadingDialog();
            BookApi.getInstanceStatic().getNovelDetail(bookId).subscribe(new BaseObserver<BookResp>() {
                @NotNull
                @Override
                public Class<BookResp> getClassType() {
                    return BookResp.class;
                }

                @Override
                public void onFinish(boolean isSuccess, BookResp value, Throwable throwable) {
                    super.onFinish(isSuccess, value, throwable);
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(BookResp value) {
                    super.onSuccess(value);
                    ReadAt.Companion.invoke(WebsiteAt.this, value.getResult(), LogUpUtils.Factory.getLOG_PUSH(), chapter + "");
                }
            });
        }

    }

    /**
     * 刷新免广告的时长
     */
    private void postVideoFreeAd() {
        // Gets the ad-free time from the server. Only when isSuccess accepts the response code
        // does it store free_expire on the app object and post RewardVideoEvent(true) so that
        // listeners can refresh their ad state.
        BookApi.getInstance().getFreeTime().subscribe(new BaseObserver<FreeTimeResp>() {
            @NotNull
            @Override
            public Class<FreeTimeResp> getClassType() {
                return FreeTimeResp.class;
            }

            @Override
            public void onSuccess(FreeTimeResp value) {
                super.onSuccess(value);
                if (FunUtils.INSTANCE.isSuccess(value.getCode())) {
                    //去广告的时间刷新
                    XsApp.getInstance().setFreeExpireTime(value.getResult().getFree_expire());
                    RewardVideoEvent rewardVideoEvent = new RewardVideoEvent(true);
                    EventBus.getDefault().post(rewardVideoEvent);
                }
            }
        });
    }
}
