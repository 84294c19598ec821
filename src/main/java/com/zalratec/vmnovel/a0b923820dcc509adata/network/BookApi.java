/*
 * Builds Retrofit clients for several backend hosts and wraps the app's API calls. Each static
 * getter lazily creates one BookApi per host type code, and each instance gets its own
 * OkHttpClient, but all clients share one disk cache. Each client's interceptor adds cache-control
 * and device/app headers, and it redirects requests for BASE_URL to anotherHost once updateHost
 * has fetched that host. Most instance methods forward to BookApiService, subscribing on the io
 * scheduler and delivering on the Android main thread. Headers and the interceptor are static
 * state, so initHeaderMap/initInterceptor must run before an instance is built for that instance
 * to use them.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.network;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdApiResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BuyChaptersResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CDKCodeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CGBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChapterWrapper;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyCommonResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CostChaptersBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CostRecordResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.DomainBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.DrAdBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FeedBackListResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FindBookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FreeTimeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HistoryRequest;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HistoryResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.InviteCodeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LocalBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MarqueeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MultiBooksResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustUpBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MyChannelResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OrderBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadCacheResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadtimeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RecommendBookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RegisterResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SdkConfigResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShelfBookInfo;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UploadImgResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserShelfInfo;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipAtResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipOrderListResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipOrderResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WakeUpResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.push.HuaweiPushRevicer;
import com.zalratec.vmnovel.a0b923820dcc509autils.ChapterContentUtil;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.zalratec.vmnovel.a0b923820dcc509autils.NetworkUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.OkHttpUtil;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;
import com.zalratec.vmnovel.jumeng.JMSDKBean;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One class acts both as a factory for per-host singletons and as the set of Rx wrappers around
 * the Retrofit service bound to each instance's base URL.
 */
public class BookApi {

    /**
     * Each field caches one instance, keyed by the constructor's type code: instance 0,
     * instanceStatic 1, instanceAdStatic 2, instanceStatisticStatic 3, instanceWeiQu 4, instanceQG
     * 5, instanceADS 6, instanceJT 7. They are volatile so that double-checked locking in the
     * getters publishes fully built objects.
     */
    private volatile static BookApi instance;
    private volatile static BookApi instanceStatic;
    private volatile static BookApi instanceWeiQu;
    private volatile static BookApi instanceAdStatic;
    private volatile static BookApi instanceADS;
    private volatile static BookApi instanceJT;
    private volatile static BookApi instanceStatisticStatic;
    private volatile static BookApi instanceQG;

    /**
     * Fetches an alternate host on the io thread and then, on the main thread, calls the push
     * receiver's sysInit with myFunc as both callbacks. The chain is: GET the resource URL, read
     * BaseBean data, decode it with a fixed key, then read DomainBean.result. A non-empty result
     * replaces the static anotherHost, and from then on every interceptor redirects main-host
     * requests there.
     */
    public void updateHost(final Callable<Integer> myFunc) {

        Observable.just(FunUtils.INSTANCE.getResourceString(com.zalratec.vmnovel.R.string.base_url_replace)).map(new Func1<String, Boolean>() {

            @Override
            public Boolean call(String s) {
                // This blocking GET runs on the io scheduler because of the subscribeOn further
                // down the chain.
                String d = OkHttpUtil.INSTANCE.get(s);

                MLog.e("=============>>>> updateHost 原始串" + d);
                // Any failure here, such as a null or non-JSON reply, a null data field or a
                // decode error, lands in the catch and yields false, so sysInit is not called.
                try {
                    d = ChapterContentUtil.decode(GsonUtils.fromJson(d, BaseBean.class).getData(), "ZKYm5vSUhvcG9IbXNZTG1pb2");
                    String domain = GsonUtils.fromJson(d, DomainBean.class).getResult();
                    if (!TextUtils.isEmpty(domain)) {
                        // anotherHost is static, so clients built before this point also start
                        // using it, because the interceptor reads the field on every request.
                        anotherHost = domain;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                // b is true even when the decoded domain was empty; only an exception makes it
                // false.
                if (b) {
                    HuaweiPushRevicer.sysInit(true, myFunc, myFunc);
                }
            }
        });

    }

    /**
     * Only the type-0 instance is dropped; the next getInstance() call re-reads host_main and
     * builds a new client with whatever _interceptor is current.
     */
    public static void clearInstance() {
        instance = null;
    }

    public static void reset_instanceStatic() {
        instanceStatic = null;
    }

    /**
     * Retrofit proxy bound to the base URL chosen in the constructor; every wrapper method below
     * goes through it.
     */
    private BookApiService service;

    /**
     * Replaced by each getOkHttpClient() call, so it only refers to the builder of the most
     * recently created client.
     */
    public static OkHttpClient.Builder g_builder;
    /**
     * Header snapshot taken by initHeaderMap. While it is non-null, the interceptor sends it
     * unchanged, so Cur-Time and Sign keep the values from the moment of the snapshot.
     */
    public static HashMap<String, String> _params;
    /**
     * Set by initInterceptor and picked up only by clients built after it is assigned.
     */
    public static Interceptor _interceptor;


    /**
     * Mutable: the constructor may overwrite it with the backup host or the stored host_main, and
     * the interceptor decides whether to redirect a request by a substring match against its
     * current value.
     */
    public static String BASE_URL = "https://m.main-host.example";
    public static final String BASE_URL_STATIC =
            "https://static-host.example";
    public static final String BEIYONG_URL_STATIC =
            "https://m.main-host.example";
    /**
     * Stays null until updateHost decodes a non-empty domain; while it is empty, no redirect
     * happens.
     */
    private static String anotherHost = null;


    private static final boolean IS_TEST = false;

    /**
     * Double-checked locking on BookApi.class; every getter below uses the same monitor, so
     * creating two different instance types at once is serialized.
     */
    public static BookApi getInstance() {
        if (null == instance) {
            synchronized (BookApi.class) {
                if (null == instance) {
                    instance = new BookApi(getOkHttpClient(), 0);
                }
            }
        }
        return instance;
    }

    public static BookApi getInstanceStatic() {

        if (null == instanceStatic) {
            synchronized (BookApi.class) {
                if (null == instanceStatic) {
                    instanceStatic = new BookApi(getOkHttpClient(), 1);
                }
            }
        }
        return instanceStatic;
    }

    public static BookApi getInstanceAd() {
        if (null == instanceAdStatic) {
            synchronized (BookApi.class) {
                if (null == instanceAdStatic) {
                    instanceAdStatic = new BookApi(getOkHttpClient(), 2);
                }
            }
        }
        return instanceAdStatic;
    }

    /**
     * Type 6 reads host_ads with no fallback, unlike type 2, which falls back to BASE_URL_STATIC
     * when host_ads is empty.
     */
    public static BookApi getInstanceADS() {
        if (null == instanceADS) {
            synchronized (BookApi.class) {
                if (null == instanceADS) {
                    instanceADS = new BookApi(getOkHttpClient(), 6);
                }
            }
        }
        return instanceADS;
    }

    public static BookApi getInstanceJT() {
        if (null == instanceJT) {
            synchronized (BookApi.class) {
                if (null == instanceJT) {
                    instanceJT = new BookApi(getOkHttpClient(), 7);
                }
            }
        }
        return instanceJT;
    }

    public static BookApi getInstanceStatistic() {
        if (null == instanceStatisticStatic) {
            synchronized (BookApi.class) {
                if (null == instanceStatisticStatic) {
                    instanceStatisticStatic = new BookApi(getOkHttpClient(), 3);
                }
            }
        }
        return instanceStatisticStatic;
    }

    public static BookApi getInstanceQG() {
        if (null == instanceQG) {
            synchronized (BookApi.class) {
                if (null == instanceQG) {
                    instanceQG = new BookApi(getOkHttpClient(), 5);
                }
            }
        }
        return instanceQG;
    }

    public static BookApi getInstanceWeiQu() {
        if (null == instanceWeiQu) {
            synchronized (BookApi.class) {
                if (null == instanceWeiQu) {
                    instanceWeiQu = new BookApi(getOkHttpClient(), 4);
                }
            }
        }
        return instanceWeiQu;
    }

    /**
     * Chooses the Retrofit base URL from type and then builds the service. Examples: type 1 with
     * an empty host_static_a uses BASE_URL_STATIC; type 1 with a stored host_static_a uses that
     * stored value; type 5 always uses its fixed host. A type outside 0–7 falls through every
     * branch.
     */
    public BookApi(OkHttpClient okHttpClient, int type) {
        // Taken before BASE_URL may be overridden; used as-is for unknown types
        String _base_stauts = BASE_URL;

        // This runs for every type and overwrites the static BASE_URL whenever the backup host
        // (XsApp.beiyongyuming, which PushUtils takes from a mirror) is set.
        // Because it runs after the capture above, it changes the host that later instances and
        // the interceptor's host match see, not the one this instance uses.
        if (!TextUtils.isEmpty(XsApp.beiyongyuming)) BASE_URL = XsApp.beiyongyuming;

        // Type 0 is the only branch that also writes the static BASE_URL, so the interceptor's
        // redirect check then matches the stored main host.
        if (type == 0) {
            String hostMain = SPUtils.getInstance().getString("host_main");
            if (!TextUtils.isEmpty(hostMain)) {
                _base_stauts = BASE_URL = hostMain;
                MLog.e("=========>>> hostMain =" + hostMain);
            } else {
                // By this point BASE_URL may already hold XsApp.beiyongyuming from the line above,
                // so type 0 without a stored host uses the backup host, unlike the captured value.
                _base_stauts = BASE_URL;
            }
        } else if (type == 1) {
            String hostStatic = SPUtils.getInstance().getString("host_static_a");
            if (!TextUtils.isEmpty(hostStatic)) {
                _base_stauts = hostStatic;
                MLog.e("=========>>> hostStatic =" + hostStatic);
            } else {
                _base_stauts = BASE_URL_STATIC;
            }
        } else if (type == 2) {
            String adHost = SPUtils.getInstance().getString("host_ads");
            if (!TextUtils.isEmpty(adHost)) {
                _base_stauts = adHost;
            } else {
                _base_stauts = BASE_URL_STATIC;
            }
        } else if (type == 3) {
            String adHost = SPUtils.getInstance().getString("host_statistic");
            if (!TextUtils.isEmpty(adHost)) {
                _base_stauts = adHost;
            } else {
                _base_stauts = BASE_URL_STATIC;
            }
        } else if (type == 4) {
            // Records an analytics event each time a type-4 instance is built; because of the
            // singleton getter, that happens only once unless instanceWeiQu is reset.
            XsApp.getInstance().onEvent("调用备用域名");
            if (!TextUtils.isEmpty(BEIYONG_URL_STATIC)) {
                _base_stauts = BEIYONG_URL_STATIC;
            } else {
                _base_stauts = BASE_URL_STATIC;
            }
        } else if (type == 5) {
            _base_stauts = "https://backup-host.example";
        } else if (type == 6) {
            // If host_ads is empty, the empty string is passed to baseUrl below, which Retrofit
            // does not accept.
            _base_stauts = SPUtils.getInstance().getString("host_ads");
        } else if (type == 7) {
            _base_stauts = BASE_URL_STATIC;
        }
        MLog.e("=========>>> 调用域名 =" + _base_stauts + type);
        // Retrofit requires a base URL whose path ends in '/', so any stored host must be a bare
        // origin or end with a slash; the Rx adapter makes service methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(_base_stauts)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        service = retrofit.create(BookApiService.class);

    }

    /**
     * Blocking network call, so it must not run on the main thread. It returns null whenever
     * getContentLocal fails for any reason.
     */
    public ChapterWrapper getChapterSync(Map<String, Integer> params) {
        LocalBean d = getContentLocal(params);
        if (null != d) {
            return createChapterWrapper(d.getContent(), d.is_free());
        } else {
            return null;
        }
    }

    /**
     * Wraps raw chapter text. info is set to an empty WalletInfo only when the user is not VIP and
     * is_free is 0. For example, VIP with is_free 0 gives info null, and non-VIP with is_free 1
     * also gives info null.
     */
    public ChapterWrapper createChapterWrapper(String d, int is_free) {

        ChapterWrapper cw = new ChapterWrapper();
        ChapterWrapper.ChapterContent cc = new ChapterWrapper.ChapterContent();
        cc.content = d;
        cc.is_free = is_free;
        if (!XsApp.isVip && is_free == 0) {
            cc.info = new ChapterWrapper.WalletInfo();
        }
        cw.rows = cc;
        return cw;
    }

    public Observable<ChapterWrapper> getChapterAsync(final Map<String, Integer> params) {

        // just(null) followed by observeOn(io) makes the map, and so the blocking fetch, run on an
        // io thread. There is no switch back, so subscribers receive the result on that io thread.
        return Observable.just(null).observeOn(Schedulers.io()).map(new Func1<Object, ChapterWrapper>() {
            @Override
            public ChapterWrapper call(Object o) {
                return getChapterSync(params);
            }
        });
    }

    /**
     * Returns a new interceptor on each call. For each request it adds Cache-Control, the header
     * map and, when needed, a host rewrite, then proceeds.
     */
    public static Interceptor getInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                Request.Builder builder = chain.request().newBuilder();
                // The request is sent with Cache-Control max-age=10, max-stale=10, min-fresh=10,
                // which governs whether the shared disk cache may answer the request.
                CacheControl.Builder g_timeout_builder = new CacheControl.Builder();
                g_timeout_builder.maxAge(10, TimeUnit.SECONDS);
                g_timeout_builder.maxStale(10, TimeUnit.SECONDS);
                g_timeout_builder.minFresh(10, TimeUnit.SECONDS);
                builder.cacheControl(g_timeout_builder.build());

                HashMap<String, String> ks = _params;

                // With no snapshot, headers are rebuilt per request, so Cur-Time and Sign are
                // fresh each time.
                if (null == ks) ks = getHeaderMap();

                for (String key : ks.keySet()) {
                    // addHeader appends, so a header the request already carries is sent twice
                    // rather than replaced.
                    builder.addHeader(key, ks.get(key));
                }

                // Redirect requests for the main host to the alternative host, if one was fetched
                if (chain.request().url().toString().contains(BASE_URL)) {
                    if (!TextUtils.isEmpty(anotherHost)) {
                        HttpUrl httpUrl = HttpUrl.parse(anotherHost);
                        HttpUrl newUrl = chain.request().url().newBuilder().
                                scheme(httpUrl.scheme()).
                                host(httpUrl.host()).
                                port(httpUrl.port()).build();

                        builder.url(newUrl);
                    }
                }

                return chain.proceed(builder.build());
            }
        };
    }

    /**
     * Cached across calls once non-empty; see getDeviceId.
     */
    private static String deviceId;
    /**
     * Only ever set to "" in this class, so appending it to the device id or to the hash input
     * adds nothing.
     */
    private static String CHANGE = "";
    private static String imei = "";

    /**
     * Computed once and then cached in a static field. B packages use the user alias and other
     * builds use the DeviceUtils.getAndroidID() value. If the result is empty, it is computed again on the next call.
     */
    public static String getDeviceId() {
        // The else belongs to the inner if, so when deviceId is already set neither branch runs
        // and the cached value is returned.
        if (TextUtils.isEmpty(deviceId)) if (FunUtils.INSTANCE.isBpackage()) {
            deviceId = UserManager.INSTANCE.getUserAlias();
        } else {
            CHANGE = "";
            deviceId = DeviceUtils.getAndroidID() + CHANGE;
        }

        // Logs on every call, including calls served from the cache.
        MLog.e("======>>>> getUserAlias = " + UserManager.INSTANCE.getUserAlias());
        MLog.e("======>>>> deviceId = " + deviceId);
        return deviceId;
    }

    /**
     * Returns the same value as getDeviceId, cached in its own field, so the imei header always
     * mirrors Device-Id.
     */
    private static String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = getDeviceId();
        }
        return imei;
    }

    /**
     * Signs a request as the MD5 hex of the device id followed by a fixed salt and current_time.
     * The same current_time goes out as Cur-Time, so the receiver can recompute the hash from the
     * two headers.
     */
    private static String getKSKey(long current_time) {
        String old = "SIGN_SALT_PLACEHOLDER" + current_time;
        return EncryptUtils.encryptMD5ToString(getDeviceId() + CHANGE, old);
    }

    /**
     * Maps three specific Chinese-language operator names to English labels. Any other value,
     * including null or an empty string, yields "no".
     */
    private static String getOperator(String op) {
        String operator = "no";
        if ("中国移动".equals(op)) {
            operator = "Mobile";
        } else if ("中国联通".equals(op)) {
            operator = "Unicom";
        } else if ("中国电信".equals(op)) {
            operator = "Telecom";
        }
        return operator;
    }

    /**
     * Builds the custom request headers. The firstlaunch flag defaults to true when absent, so
     * until it is stored as false the map is empty and requests carry none of these headers. A
     * snapshot taken by initHeaderMap in that state stays empty until initHeaderMap runs again.
     */
    public static HashMap<String, String> getHeaderMap() {
        String token = PrefsManager.getUserToken();
        String version_code = String.valueOf(AppUtils.getAppVersionCode());
        String version_name = AppUtils.getAppVersionName();
        long current_time = System.currentTimeMillis();
        String prefersex = String.valueOf(PrefsManager.getCateSex());
        HashMap<String, String> ks = new HashMap<>();

        Boolean isFirstLaunch = SPUtils.getInstance().getBoolean("firstlaunch", true);
        if (!isFirstLaunch) {
            ks.put("Accept", "application/vnd.yourapi.v1.full+json");

            ks.put("Sys-Platform", "Android");
            ks.put("User-Agent", "Android");
            ks.put("Version-Code", version_code);
            ks.put("Version-Name", version_name);
            ks.put("appid", FunUtils.INSTANCE.getAppID());
            ks.put("Channel", XsApp.getInstance().getChannelName());
            // An empty device id is only logged; the header is still added below.
            if (TextUtils.isEmpty(getDeviceId()))
                MLog.e("init error :", "getDeviceId is null!");
            ks.put("Device-Id", getDeviceId());

            if (!TextUtils.isEmpty(XsApp.getInstance().getTdChannel()))
                ks.put("tdchannel", XsApp.getInstance().getTdChannel());
            if (!TextUtils.isEmpty(getImei())) ks.put("imei", getImei());
            if (!TextUtils.isEmpty(token)) ks.put("Token", token);
            ks.put("prefersex", prefersex);
            // Cur-Time and Sign are derived from the same current_time, so they must be computed
            // together to stay consistent.
            ks.put("Cur-Time", String.valueOf(current_time));
            ks.put("Sign", getKSKey(current_time));

            ks.put("NetWorkType", NetworkUtils.getNetWorkTypeName(XsApp.getInstance()));
            String op = PhoneUtils.getSimOperatorByMnc();
            ks.put("Operator", getOperator(op));
            ks.put("Mob-Model", Build.MODEL);
            ks.put("Mob-Mfr", DeviceUtils.getManufacturer());
            ks.put("Sys-Release", Build.VERSION.RELEASE);
            // Coordinates are sent as the string form of XsApp's current fields, whatever values
            // they hold at call time.
            ks.put("lng", XsApp.getInstance().longitude + "");
            ks.put("lat", XsApp.getInstance().latitude + "");
            // Sends the current value of the public static is_push, which defaults to 1.
            ks.put("is-push", is_push + "");
            ks.put("Screen-Height", ScreenUtils.getScreenHeight() + "");
            ks.put("Screen-Width", ScreenUtils.getScreenWidth() + "");
        }


        return ks;
    }

    private static Cache sharedCache;

    /**
     * Lazily creates one Cache of 1024*1024*4 = 4,194,304 bytes in the app cache directory. It is
     * synchronized so that concurrent first calls cannot create two Cache objects on the same
     * directory.
     */
    private static synchronized Cache getSharedCache() {
        if (sharedCache == null) {
            sharedCache = new Cache(XsApp.getInstance().getCacheDir(), 1024 * 1024 * 4);
        }
        return sharedCache;
    }

    /**
     * Each call creates a new builder and replaces the public g_builder. Every instance therefore
     * gets its own client, and all clients share one 4 MB response cache in the app cache directory.
     */
    public static OkHttpClient getOkHttpClient() {
        // NO_PROXY ignores any system proxy. Connect and read each time out after 5 seconds, and
        // failed connections are retried by OkHttp.
        g_builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .cache(getSharedCache())
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // The interceptor is fixed when the client is built; later changes to _interceptor do not
        // reach existing clients.
        if (null != _interceptor) {
            MLog.e("_interceptor!=null");
            g_builder.addInterceptor(_interceptor);
        } else {
            MLog.e("_interceptor==null");
            g_builder.addInterceptor(getInterceptor());
        }

        OkHttpClient client = g_builder.build();
        // Each client has its own dispatcher, so the limit of 3 concurrent requests applies per
        // BookApi instance; further calls wait in the queue.
        client.dispatcher().setMaxRequests(3);
        return client;
    }


    /**
     * Read into the is-push header whenever getHeaderMap runs.
     */
    public static int is_push = 1;


    /**
     * Returns only a JSON Content-Type; the interceptor never uses this map.
     */
    public static HashMap<String, String> getShiYuHeaderMap() {
        HashMap<String, String> ks = new HashMap<>();
        ks.put("Content-Type", "application/json");
        return ks;
    }

    /**
     * Freezes the current headers, including Cur-Time and Sign, into _params for every later
     * request.
     */
    public static void initHeaderMap() {
        _params = getHeaderMap();
    }

    /**
     * The body runs on the UI thread: immediately if called from it, otherwise posted. A client
     * built from another thread right after this call may still get the default interceptor.
     * Existing instances keep their old client unless cleared, for example via clearInstance.
     */
    public static void initInterceptor(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initHeaderMap();
                _interceptor = getInterceptor();
            }
        });
    }

    /**
     * Besides the three arguments, sends XsApp.startCount and XsApp.stopCount as they are at call
     * time.
     */
    public Observable<ReadtimeResp> saveReadtimelen(int user_id, int book_id, int len) {
        return service.saveReadtimelen(user_id, book_id, len, XsApp.startCount, XsApp.stopCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sex is optional. getBookCityList(c) or getBookCityList(c, 0) uses the stored category sex,
     * and getBookCityList(c, 2) sends "2". Only the first vararg is read.
     */
    public Observable<BookCityResp> getBookCityList(String code, int... sex) {
        String _sex = "" + PrefsManager.getCateSex();
        if (null!=sex && sex.length>0 && 0!=sex[0]) {
            _sex = ""+sex[0];
        }
        MLog.e("_sex == ", _sex);
        String app_id = FunUtils.INSTANCE.getAppID();
        String version = "" + AppUtils.getAppVersionCode();
        String chanelName = XsApp.getInstance().getChannelName();
        return service.getNewBookCityList(app_id, chanelName, version, _sex).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CostChaptersBean> costChapters() {
        // Passes the current time in milliseconds as the only argument.
        return service.costChapters(System.currentTimeMillis()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JMSDKBean> AdsGet(RequestBody body) {
        return service.AdsGet(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getAdInfoLog(Map<String, String> params) {
        return service.getAdInfoLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getAppListLog(Map<String, String> params) {
        return service.getAppListLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getSearchLog(Map<String, String> params) {
        return service.getSearchLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getBookErrorLog(Map<String, String> params) {
        return service.getBookErrorLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getBookOpenLog(Map<String, String> params) {
        return service.getBookOpenLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getChapterInfoLog(Map<String, String> params) {
        return service.getChapterInfoLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getCheating(Map<String, String> params) {
        return service.getCheating(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //章节缓存
    public Observable<ReadCacheResp> readCache(int chapter_id) {
        // Unlike most wrappers, this one has no observeOn, so results arrive on the io thread.
        return service.getAllChaptersCache(chapter_id).subscribeOn(Schedulers.io());
    }

    public Observable<HistoryResp> syncHistorys(HistoryRequest param) {
        return service.syncHistorys(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BannerResp> getBannerList(int post) {
        String app_id = FunUtils.INSTANCE.getAppID();
        return service.getBannerList(app_id, post).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MarqueeResp> getMarquee(int type) {
        String app_id = FunUtils.INSTANCE.getAppID();
        return service.getMarquee(app_id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> FindBook(String app_id, String lastchapter) {
        return service.FindBook(app_id, lastchapter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> HuaWeiFenBao(String user_id, String app_id, String domain, String openudid, String imei) {
        return service.HuaWeiFenBao(user_id, app_id, domain, openudid, imei).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> bookExpose(String bookId, int type, String source) {
        return service.bookExpose(bookId, type, source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WordsResp> getHostSearch() {
        String app_id = FunUtils.INSTANCE.getAppID();
        String version = "" + AppUtils.getAppVersionCode();
        return service.getHostSearch(app_id, version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * chanel 1 is sent as category 5 and any other value as 4; getClassifyNew passes sex through
     * unchanged instead.
     */
    public Observable<ClassifyResp> getClassify(int chanel, int page) {
        String app_id = FunUtils.INSTANCE.getAppID();
        String version = "" + AppUtils.getAppVersionCode();
        String chanelName = XsApp.getInstance().getChannelName();
        return service.getClassify(app_id, chanelName, version, chanel == 1 ? 5 : 4, page).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<CGBean> getCGInfo() {
        String version = "" + AppUtils.getAppVersionCode();
        String app_id = FunUtils.INSTANCE.getAppID();
        // Despite the local name, the third argument sent is the channel name.
        String purpose_sex = XsApp.getInstance().getChannelName();
        return service.getCGInfo(
                app_id, version, purpose_sex).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getUserLog(Map<String, String> params) {
        return service.getUserLog(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DrAdBean> getDianruiAd(String requestBody) {
        // No observeOn: the caller receives results on the io thread and must switch threads
        // before touching views.
        return service.getDianruiAd(requestBody).subscribeOn(Schedulers.io());
    }

    public Observable<CDKCodeResp> cdk(String code) {
        return service.cdk(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MustUpBean> getQGInfo(String requestBody) {
        return service.getQGInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> userAuth(Map<String, String> map) {
        return service.userAuth(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BaseBean> user_logoff() {
        return service.user_logoff().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }




    /**
     * Blocking download. On a 404 it sleeps 5 seconds and retries once with "?t=<ms>" appended.
     * For example, ".../a.json" becomes ".../a.json?t=<now>". Any exception, including
     * interruption during the sleep, returns null. For a non-success reply, Retrofit's body() is
     * null, so null is returned as well.
     */
    public ResponseBody downloadFile(String url) {
        Response<ResponseBody> response;
        try {
            response = service.downloadFile(url).execute();
            if (response.code()==404){
                Thread.sleep(5000);
                url = url+"?t="+System.currentTimeMillis();
                response = service.downloadFile(url).execute();
            }
            return response.body();
        } catch (Exception e) {
            return null;
        }

    }

    public Observable<AdInfoResp> getAdInfo() {
        // Sends an empty raw map, so the request carries only what the interceptor adds.
        Map params = new HashMap();
        return service.getAdInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdInfoResp> getAdInfo(String purpose_sex, String version_name, String appID) {
        // Appends FunUtils's time value as the fourth argument.
        return service.getAdInfo(purpose_sex, version_name, appID, FunUtils.INSTANCE.getTimeMillis()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always uses the static-host instance's service, whatever instance it is called on. Books are
     * bucketed by book_id / 1000. For example, book_id 12345 with chapter_id 678 and a "t" key
     * gives "/api/book/chapter/12/12345/678.json?t=<now>". Without "t", the typed call receives
     * the same three values.
     */
    public LocalBean getContentLocal(Map<String, Integer> params) {
        Response<ResponseBody> response = null;
        try {
            Call<ResponseBody> call;
            if (params.containsKey("t")) {
                String url = "/api/book/chapter/" + params.get("book_id") / 1000 +
                        "/" + String.valueOf(params.get("book_id")) +
                        "/" + String.valueOf(params.get("chapter_id")) + ".json?t=" + System.currentTimeMillis();
                call = BookApi.getInstanceStatic().service.getContentLocal(url);
            } else {
                call = BookApi.getInstanceStatic().service.getContentLocal(params.get("book_id") / 1000, params.get("book_id"), params.get("chapter_id"));
            }
            // Blocking execute on the caller's thread; getChapterAsync is the wrapper that moves
            // this off the main thread.
            response = call.execute();


            response.code();
            // For a non-success reply the body is null, so this throws and the method returns null
            // via the catch.
            String d = response.body().string();

            // The payload is unwrapped in three steps: the BaseBean data string, decoding with the
            // same fixed key used in updateHost, then the "content" field of the decoded JSON.
            d = GsonUtils.fromJson(d, BaseBean.class).getData();
            d = ChapterContentUtil.decode(d, "ZKYm5vSUhvcG9IbXNZTG1pb2");
            d = JsonUtils.getString(d, "content");
            LocalBean localBean = new LocalBean();
            localBean.setContent(d);

            // is_free is copied from the request params, not from the response, and decides the
            // wallet info in createChapterWrapper.
            localBean.set_free(params.get("is_free"));
            return localBean;
        } catch (Exception e) {
            MLog.e(e.getMessage());
            return null;
        }
    }

    public Observable<FindBookResp> getFindTolal() {
        return service.getFindTolal().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BookCatalogs> getCatalog(Integer bookId) {
        // The bucket is bookId / 1000 with integer division, so book 999 goes in bucket 0 and book
        // 1000 in bucket 1. A null bookId throws on unboxing before any request is made.
        return service.getCatalog(bookId / 1000, bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BookCatalogs> getCatalogApi(Integer bookId) {
        // Sends exactly the same request as getCatalog.
        return service.getCatalog(bookId / 1000, bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Books> getShelfList() {
        // The empty map means only the interceptor's headers identify the user.
        return service.getShelfList(new HashMap<String, String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<MultiBooksResp> changeBookList(Map<String, String> params) {
        return service.changeBookList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MultiBooksResp> getAuthorBooks(int id, String author, int page) {
        return service.getAuthorBooks(id, author, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegisterResp> logout() {
        return service.Logout(new HashMap<String, String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取分类页面分类数据
    public Observable<ClassifyResp> getClassifyNew(int sex, int page) {
        String app_id = FunUtils.INSTANCE.getAppID();
        String version = "" + AppUtils.getAppVersionCode();
        String chanelName = XsApp.getInstance().getChannelName();
        return service.getClassify(app_id, chanelName, version, sex, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取分类页面推荐数据
    public Observable<ClassifyCommonResp> getClassifyCommon(String channelName) {
        String app_id = FunUtils.INSTANCE.getAppID();
        String version = "" + AppUtils.getAppVersionCode();
        return service.getClassifyCommon(app_id, version, channelName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取书籍类型
    public Observable<BookTypeResp> getBookTypeList(int bookId, int typeId) {
        return service.getBookTypeList(bookId, typeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //注册
    public Observable<RegisterResp> register(Map<String, String> params) {
        return service.register(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取验证码
    public Observable<BaseBean> getValidatecode(String phoneNumber, String op) {
        return service.getValidateCode(phoneNumber, op).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FreeTimeResp> postVideoFreeTime() {
        HashMap<String, String> params = new HashMap<>();
        // No observeOn, so results arrive on the io thread.
        return service.postVideoFreeTime(params).subscribeOn(Schedulers.io());
    }

    public Observable<FreeTimeResp> getFreeTime() {

        HashMap<String, String> params = new HashMap<>();
        return service.getFreeTime(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 检查章节更新
     *
     * @param catalogId
     * @return
     */
    public Observable<BaseBean> catalogUpdae(Integer catalogId) {
        return service.catalogUpdate(catalogId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VipAtResp> getVipList() {
        return service.getVipList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VipOrderResp> postOrder(int id, int type) {
        return service.postOrder(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderBean> orderStatus(String oid) {
        return service.orderStatus(oid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> postLastChapter(int book_id, int chapter_id) {
        // Results arrive on the io thread because there is no observeOn.
        return service.postLastChapter(book_id, chapter_id).subscribeOn(Schedulers.io());
    }

    public Observable<BaseBean> postCode(String code) {
        return service.postCode(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BaseBean> collectBookAction(Map<String,String> params) {
        return service.collectBookAction(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<UserInfoResp> getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        return service.getUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VipAtResp> getVipProduct() {
        return service.getVipProduct(FunUtils.INSTANCE.getAppID(), XsApp.getInstance().getChannelName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VipOrderListResp> orderList() {
        // Always asks for page 1.
        return service.orderList(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the whole file as a part named "img" with the file's own name, plus a text part "type"
     * holding the number as a string, e.g. type 2 becomes "2".
     */
    public Observable<UploadImgResp> uploadImg(File f, int type) {

        RequestBody mBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);

        MultipartBody.Part body = MultipartBody.Part.createFormData("img" ,f.getName(),mBody);

        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("type", convertToRequestBody(String.valueOf(type)));
        return service.uploadImg(body, maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps a plain string as a RequestBody so it can be sent as one named part of a multipart
     * request.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody body = RequestBody.create(MediaType.parse("intro/plain")
                , param);
        return body;
    }

    public Observable<UserInfoResp> updateUserImg(File f, int type) {
        RequestBody mBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);

        MultipartBody.Part body = MultipartBody.Part.createFormData("img" ,f.getName(),mBody);
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("type", convertToRequestBody(String.valueOf(type)));
        // Same multipart layout as uploadImg; only the endpoint and the response type differ.
        return service.updateUserImg(body, maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MultiBooksResp> getMultiBooks(Integer chapterId, Integer bookId) {
        return service.getMultiBooks(chapterId, bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<UserInfoResp> updateUserInfo(Map<String, String> params) {
        return service.updateUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only device_token; see sysInitThread for the signed variant.
     */
    public Observable<SysInitResp> sysInit() {
        Map<String, String> params = new HashMap<>();
        String token = PrefsManager.getHuaWeiToken();
        params.put("device_token", token);
        return service.sysInit(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signed variant of sysInit. t is whole seconds, e.g. 1700000000123 ms becomes "1700000000",
     * and h_sign is derived from that same string. There is no observeOn, so callers get results
     * on the io thread.
     */
    public Observable<SysInitResp> sysInitThread() {
        Map<String, String> params = new HashMap<>();
        String token = PrefsManager.getHuaWeiToken();
        params.put("device_token", token);
        String time = "" + System.currentTimeMillis() / 1000L;
        params.put("t", time);
        params.put("h_sign", FunUtils.INSTANCE.h_sign(time));
        params.put("app_sign", FunUtils.INSTANCE.SHA1_MD5(XsApp.context));
        return service.sysInit(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseBean> apiCommentAdd(int bookId, int chapterId, String content) {
        return service.apiCommentAdd(bookId, chapterId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommentResp> apiCommentList(int bookId, int chapterId, int is_hot) {
        return service.apiCommentList(bookId, chapterId, is_hot).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<InviteCodeResp> getInviteCode() {
        HashMap<String, String> params = new HashMap<>();
        return service.getInviteCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RecommendBookResp> recommend(String bookId) {
        return service.recommend(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> syncShuJia(String bookIds) {
        return service.syncShuJia(bookIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean> joinShuJia(int bookId) {
        return service.joinShuJia(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Books> submitUserShelf(UserShelfInfo info) {
        return service.submitUserShelf(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取所有书架
    public Observable<Books> getNewShelfList() {
        return service.getNewShelfList(new HashMap<String, String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MyChannelResp> getMyChannel() {
        return service.getMyChannel(new HashMap<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Books> submitShelf(ShelfBookInfo info) {
        return service.submitShelf(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BuyChaptersResp> buyChapters(int bookId, String chapterIds) {
        return service.buyChapters(bookId, chapterIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> onLineTime(Map<String,String> params) {
        return service.onLineTime(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BookResp> getNovelDetail(Integer bookId) {
        return service.getNovelDetail(bookId / 1000, bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds device_token to the caller's map itself, so the map must be mutable and the caller sees
     * the change.
     */
    public Observable<LoginResp> thirdlogin(Map<String, String> params) {
        String token = PrefsManager.getHuaWeiToken();
        params.put("device_token", token);
        return service.thirdlogin(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegisterResp> login(Map<String, String> params) {
        return service.login(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SearchResultResp> search(String keywords, Integer page) {
        return service.search(keywords, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取搜索关键词自动转换数据
    public Observable<WordsResp> getAutocompletes(String word) {
        // The second argument is fixed at 1.
        return service.getAutocompletes(word, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> delSelhf(String delidsstr) {
        return service.delShelf(delidsstr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts a JSON body with the user id, tdchannel, first-login flag, version code and app id. A
     * JSON exception makes it return null instead of an Observable, so callers must check for null
     * before subscribing.
     */
    public Observable<BaseBean> userInitTdChannel() {
        String version = "" + AppUtils.getAppVersionCode();
        String tdChannel = XsApp.getInstance().getTdChannel();
        int user_id = PrefsManager.getLoginInfo().getUser_id();
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("user_id", user_id);
            jsonParam.put("tdchannel", tdChannel);
            jsonParam.put("is_new", PrefsManager.getLoginInfo().is_first());
            jsonParam.put("version", version);
            jsonParam.put("app_id", FunUtils.INSTANCE.getAppID());
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json"), jsonParam.toString());
            return service.user_init_statistic(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            return null;
        }

    }

    public Observable<SdkConfigResp> apiSdkConfig() {
        String appId = FunUtils.INSTANCE.getAppID();
        return service.apiSdkConfig(appId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdApiResp> getApiAd(int key, int supply_id, String app_id) {
        return service.getApiAd(key, supply_id, app_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> adApiBack(int key, String urlStr, String app_version, int supply_id) {
        return service.adApiBack(key, urlStr, app_version, supply_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> editChannel(String cname) {
        return service.editChannel(cname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getDeviceInfo(Map<String, String> params) {
        return service.getDeviceInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FeedBackListResp> getFeedBackList(int page) {
        return service.getFeedBackList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With an image, sends a multipart request: the file as part "img" and each param as a text
     * part of the same name. Without an image, sends params through the non-multipart endpoint.
     */
    public Observable<BaseBean> feedback(File imgFile, Map<String, String> params) {
        if (imgFile != null) {
            RequestBody mBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", imgFile.getName(), mBody);
            Map<String, RequestBody> maps = new HashMap<>();
            for (String key : params.keySet()) {
                maps.put(key, convertToRequestBody(params.get(key)));
            }
            return service.feedbackFile(body, maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return service.feedback(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Despite sharing a name with costChapters(), this overload calls the cost-record endpoint for
     * the given page.
     */
    public Observable<CostRecordResp> costChapters(int page) {
        return service.costRecord(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends the JSON string as given, with no extra parameters, and delivers the parsed reply on
     * the main thread.
     */
    public Observable<WakeUpResp> wakeUpCallBack(String json) {
        return service.wakeUpCallBack(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
