/*
 * Does two jobs for app startup. getTrackId reads an install-attribution record for a package from
 * an app-market content provider and posts its JSON fields to the backend. sysInit requests the
 * startup configuration. On success, initSysInit copies it into the app singleton, PrefsManager
 * and two SPUtils stores, and an integrity check then decides whether myFunc runs. XsApp's flagX
 * is shared state: it is cleared before each request and set once a result or the cached fallback
 * has been used. The onFinish fallback and the no-cache branch of onFail act only while it is
 * still false.
 */
package com.zalratec.vmnovel.a0b923820dcc509aui.activity.push;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zalratec.vmnovel.XsApp;
import com.zalratec.vmnovel.a0b923820dcc509adata.rxjava.BaseObserver;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MyChannelResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi;
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.ImageDownloadUtil;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushRevicer {

    private static final String PROVIDER_URI =
            "content://com.huawei.appmarket.commondata/item/5";
    private static final String TAG = "huawei";
    /**
     * Column positions in the provider's row; column 0 is never read.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;

    /**
     * Created during class initialization with the no-argument constructor, so the class must
     * first be loaded on a thread that has a Looper, or initialization throws.
     */
    private static Handler mHandler = new Handler();

    /**
     * Returns the raw track-id string, or null when the provider gives no row or too few columns.
     * When the string is non-empty it is parsed as JSON, and five of its fields are sent to the
     * backend. The backend outcome is only logged, never returned.
     */
    public static String getTrackId(String packageName, Context context) {
        Cursor cursor = null;
        String jsonStr = null;
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = context.getContentResolver();
        String[] selectArgs = new String[]{packageName};
        try {
            cursor = contentResolver.query(uri, null, null, selectArgs, null);
            // An empty cursor leaves the position invalid, so it is skipped and null is returned.
            if (cursor != null && cursor.moveToFirst()) {
                MLog.i(TAG, "packageName=" + packageName);
                // Index 4 exists only when there are more than four columns: a five-column row has
                // indexes 0 to 4.
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    MLog.i(TAG, "enter appgallery time=" + cursor.getString(INDEX_ENTER_AG_TIME));
                    MLog.i(TAG, "installed time=" + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    MLog.i(TAG, "donwload time=" + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    MLog.i(TAG, "track id=" + cursor.getString(INDEX_TRACKID));
                    jsonStr = cursor.getString(INDEX_TRACKID);
                } else {
                    MLog.e(TAG, "appgallery not support");
                }
            }
        } finally {
            // The finally block closes the cursor even if reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // TextUtils.isEmpty covers both null and the empty string, so neither is parsed.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // getString and get throw JSONException when a key is absent. If any of the five
                // keys is missing, the report below is skipped, but the string is still returned.
                MLog.i(TAG, "json channel id=" + json.getString("channel"));
                MLog.i(TAG, "json callback=" + json.get("callback"));
                MLog.i(TAG, "json taskid=" + json.get("taskid"));
                MLog.i(TAG, "json subTaskId =" + json.get("subTaskId"));
                MLog.i(TAG, "json RTAID =" + json.get("RTAID"));

                // Fire-and-forget: the subscription is not kept, and success or failure only
                // reaches the log.
                BookApi.getInstanceStatic().HuaWeiFenBao(json.getString("channel"),
                        json.get("callback").toString(),
                        json.get("taskid").toString(),
                        json.get("subTaskId").toString(),
                        json.get("RTAID").toString())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            @NotNull
                            public Class<BaseBean> getClassType() {
                                return BaseBean.class;
                            }

                            @Override
                            public void onJsonData(@org.jetbrains.annotations.NotNull String json) {

                                MLog.e("getTrackId==onJsonData ", json);

                            }

                            @Override
                            public void onFail(@org.jetbrains.annotations.NotNull String msg) {
                                MLog.e("getTrackId==fail ", msg);

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Shown on every call, with the text "null" when no id was found; the call runs on the
        // caller's thread.
        Toast.makeText(context, "track id is : " + jsonStr, Toast.LENGTH_LONG).show();
        return jsonStr;
    }


    /**
     * Each section of init is applied only when it is non-null, so a missing section keeps
     * whatever was stored before. The bean itself goes to the app singleton and to PrefsManager
     * first.
     */
    public static void initSysInit(SysInitResp resp, SysInitBean init) {
        XsApp.getInstance().setSysInitBean(init);
        PrefsManager.setSysInitBean(init);
        if (init.getLogin_info() != null) {
            PrefsManager.setHuaWeiToken(init.getLogin_info().getToken());
            // The token is also put into BookApi's shared request parameters, so requests made
            // after this carry it.
            BookApi._params.put("Token", init.getLogin_info().getToken());
            UserManager.INSTANCE.userLogin(init.getLogin_info());
        }
        if (init.getUser_info() != null) {
            UserManager.INSTANCE.saveUserInfo(init.getUser_info());
            // Seeded once: written only while the stored value is 0 and the server value is
            // non-zero. Stored 0 and server 1800 gives 1800; a later server value of 900 leaves
            // 1800.
            if(SPUtils.getInstance().getLong("free_time_read",0l)==0l && init.getUser_info().getRead_time()!=0){
                SPUtils.getInstance().put("free_time_read", init.getUser_info().getRead_time());
            }

            String time = DateUtils.format(init.getUser_info().getCreate_time(), "yyyy-MM-dd HH:mm:ss");
            // This uses a different SPUtils class from the one above, so readers of these keys
            // must use the same class.
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("FIRST_LOGIN_TIME", time);
        }
        if (init.getWeek_read_time() != null) {
            PrefsManager.setReadtime(init.getWeek_read_time());
        }

        if (init.getHot_info() != null) {
            WordsResp entity = new WordsResp();
            entity.setResult(init.getHot_info());
            PrefsManager.setSearchHots(entity);
        }

        if (init.getOpen_status_new() != null) {
            MLog.e("TAO_DOU_BTN::", init.getOpen_status_new().getTaodou_btn());
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ADS_STATIC_BTN", init.getOpen_status_new().getAds_static_btn());
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("TAO_DOU_BTN", init.getOpen_status_new().getTaodou_btn());
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("VIP_OPEN_BTN", init.getOpen_status_new().getVip_btn());
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("DUIHUAN_OPEN_BTN", init.getOpen_status_new().getCdk_btn());
            // The comparison must run before the store on the next line overwrites the old value.
            // Stored "a.zip" and new "b.zip" flags "new"; equal values leave the flag as it was.
            if (!TextUtils.equals(me.goldze.mvvmhabit.utils.SPUtils.getInstance().getString("ADS_RESOURCE_ZIP", ""), init.getOpen_status_new().getAds_resource_zip())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ADS_DOWNLOAD_VERSION", "new");
            }
            me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ADS_RESOURCE_ZIP", init.getOpen_status_new().getAds_resource_zip());
            if (!TextUtils.isEmpty(init.getOpen_status_new().getBd_audio_zip())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("url_baiduai", init.getOpen_status_new().getBd_audio_zip());
            }
            // Only a value of exactly 1 gives true; any other value stores false.
            if (init.getOpen_status_new().getCc_btn() == 1) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("shenheStatus", true);
            } else {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("shenheStatus", false);
            }
        }

        if (init.getSys_conf() != null) {
            if (!TextUtils.isEmpty(init.getSys_conf().getShare_pic())) {
                // The address is stored, and a download of the image starts at once.
                PrefsManager.setShareImg(init.getSys_conf().getShare_pic());
                ImageDownloadUtil.getInstance().downloadImg(init.getSys_conf().getShare_pic());
            }
            if (!TextUtils.isEmpty(init.getSys_conf().getHost_main())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("host_main", init.getSys_conf().getHost_main());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getHost_static())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("host_static", init.getSys_conf().getHost_static());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getHost_static_a())) {
                MLog.e("==========>>> " + "HOST_STATIC_A " + init.getSys_conf().getHost_static_a());
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("host_static_a", init.getSys_conf().getHost_static_a());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getHost_static_b())) {
                MLog.e("==========>>> " + "HOST_STATIC_B " + init.getSys_conf().getHost_static_b());
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("host_static_b", init.getSys_conf().getHost_static_b());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getHost_ads())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("host_ads", init.getSys_conf().getHost_ads());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getHost_statistic())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("host_statistic", init.getSys_conf().getHost_statistic());
            }

            // These fields are turned into text with toString before the empty check, so each
            // getter must return a non-null object.
            if (!TextUtils.isEmpty(init.getSys_conf().getAds_gift_time_video().toString())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ads_gift_time_video", init.getSys_conf().getAds_gift_time_video().toString());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getAds_gift_time_video_up().toString())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ads_gift_time_video_up", init.getSys_conf().getAds_gift_time_video_up().toString());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getAds_gift_chapter_video().toString())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ads_gift_chapter_video", init.getSys_conf().getAds_gift_chapter_video().toString());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getAds_gift_time_video_show().toString())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ads_gift_time_video_show", init.getSys_conf().getAds_gift_time_video_show().toString());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getAds_user_read_time().toString())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ads_user_read_time", init.getSys_conf().getAds_user_read_time().toString());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getShare_url())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("share_url", init.getSys_conf().getShare_url());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getApp_interface_type().toString())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("app_interface_type", init.getSys_conf().getApp_interface_type().toString());
            }

            if (!TextUtils.isEmpty(init.getSys_conf().getAds_gift_time_diy_zip())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ADS_GIFT_TIME_DIY_ZIP", init.getSys_conf().getAds_gift_time_diy_zip());
                MLog.e("==========>>> " + "ADS_GIFT_TIME_DIY_ZIP " + init.getSys_conf().getAds_gift_time_diy_zip());
            }
            if (!TextUtils.isEmpty(init.getSys_conf().getAds_gift_time_diy_version())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("ADS_GIFT_TIME_DIY_VERSION", init.getSys_conf().getAds_gift_time_diy_version());
                MLog.e("==========>>> " + "ADS_GIFT_TIME_DIY_ZIP " + init.getSys_conf().getAds_gift_time_diy_version());
            }

            // HOST_AGREE is written in both branches: the server value when it is non-empty,
            // otherwise a fixed default.
            if (!TextUtils.isEmpty(init.getSys_conf().getHost_agree())) {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("HOST_AGREE", init.getSys_conf().getHost_agree());
                MLog.e("==========>>> " + "HOST_AGREE " + init.getSys_conf().getHost_agree());
            } else {
                me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("HOST_AGREE", "http://agree.novelhost.example");
            }
        }

        if (init.getNav_info() != null) {
            MyChannelResp entity = new MyChannelResp();
            // This reads nav_info through resp, not init. When called from sysInit they are the
            // same object, since init is resp.getResult().
            entity.setResult(resp.getResult().getNav_info());
            PrefsManager.setBookCityTitleCache(entity);
        }
        // Runs last, after every value above has been stored, and only when the pay type is
        // exactly 3.
        if (init.getSys_conf() != null && init.getSys_conf().getApp_pay_type() == 3) {
            FunUtils.INSTANCE.apiGetCostChapters();
        }
    }

    /**
     * Does nothing but log when the network is down, so neither callback runs. Exceptions thrown
     * by either callback are caught and printed, not passed on.
     */
    public static void sysInit(boolean reload,
                               final Callable<Integer> myFunc,
                               final Callable<Integer> failCb) {

        Boolean flag = false;
        if (NetworkUtils.isConnected()) {
            flag = true;
            // Cleared before the request so that the fallback checks in this request's callbacks
            // can fire.
            XsApp.getInstance().flagX = false;

            //获取初始化数据
            BookApi.getInstance()
                    .sysInitThread()
                    .subscribe(new BaseObserver<SysInitResp>() {
                        @Override
                        @NotNull
                        public Class<SysInitResp> getClassType() {
                            return SysInitResp.class;
                        }

                        @Override
                        public void onFinish(boolean isSuccess, @Nullable SysInitResp resp, @Nullable Throwable e) {
                            super.onFinish(isSuccess, resp, e);

                            //请求失败且本地已有配置时，直接使用本地配置
                            SysInitBean init = XsApp.getInstance().getSysInitBean();
                            MLog.e("==========>>> 初始化 " + isSuccess);
                            // The fallback applies only on failure, with a cached bean and no
                            // prior handling. flagX is set before the callbacks, so a later check
                            // in this observer sees the request as handled.
                            if (!isSuccess && init != null && !XsApp.getInstance().flagX) {
                                try {
                                    XsApp.getInstance().flagX = true;
                                    MLog.e("本地有数据", "进入");
                                    myFunc.call();
                                    failCb.call();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            //网络可用时说明是服务端出错，否则是手机网络问题
                            if (NetworkUtils.isConnected()) {

                                MLog.e("==========>>> 初始化 " + msg);
                                // With a cached bean, both callbacks run whatever flagX holds.
                                // Here failCb runs before myFunc, the reverse of the onFinish
                                // fallback.
                                if (XsApp.getInstance().getSysInitBean() != null) {
                                    try {
                                        XsApp.getInstance().flagX = true;
                                        MLog.e("本地有数据", "进入");
                                        failCb.call();
                                        myFunc.call();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no cached bean, the failure is reported as an event
                                    // with the message and only failCb runs, provided nothing has
                                    // handled the request yet.
                                    if (!XsApp.getInstance().flagX) {
                                        XsApp.getInstance().onEventWithLabel("初始化失败", msg);
                                        try {
                                            failCb.call();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSuccess(SysInitResp resp) {
                            super.onSuccess(resp);
                            if (resp != null) {
                                MLog.e("==========>>> 初始化数据 " + GsonUtils.toJson(resp));
                                // Set before storing, so failure fallbacks see this request as
                                // handled.
                                XsApp.getInstance().flagX = true;

                                SysInitBean init = resp.getResult();

                                if (init != null) {

                                    initSysInit(resp, init);
                                    //先核实包的完整性
                                    if (init.getCheck_integrity() != null) {
                                        MLog.e("getCheck_integrity",init.getCheck_integrity().getIntro());
                                        if (init.getCheck_integrity().getStatus() == 1) {
                                            try {
                                                myFunc.call();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            FunUtils.INSTANCE.showMustUp(init.getCheck_integrity());
                                        }
                                    }
                                }
                            }
                        }
                    });
            MLog.e("=============>>> 网络访问正常");
        } else {
            MLog.e("=============>>> 网络访问异常");
        }
    }
}
