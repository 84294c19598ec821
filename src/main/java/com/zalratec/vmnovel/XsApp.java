/*
 * Application class that owns process-wide state shared across the app: static activity and order
 * references, ad timing fields, cached server init data and book lists. On the first launch of
 * each version and channel, onCreate wipes stored preferences except Read_Book keys and stamps the
 * first launch time. In the main process it runs initSdks only when the firstlaunch and
 * shenheStatus flags are both stored false. The ad timers coordinate through the SPUtils keys
 * must_show_ads_timer, ads_gift_time_video, free_time_read and reward_ads_timer.
 */
package com.zalratec.vmnovel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ChannelBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OrderBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.support.NightModelEvent;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeAt;
import com.zalratec.vmnovel.a0b923820dcc509aui.service.InitializeService;
import com.zalratec.vmnovel.a0b923820dcc509autils.BDSpeakUtil;
import com.zalratec.vmnovel.a0b923820dcc509autils.ClipboardUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.DateUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FileUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.GPSUtils;
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.PrefsManager;
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.UserManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;

public class XsApp extends BaseApplication {
    private long startTime;
    private static XsApp instance;
    private  SysInitBean sysInitBean;
    public static Activity launchActivity;
    public static Activity currentActivity;
    public static Activity resumedActivity;
    public static Activity stoppedActivity;
    public static Activity visibleActivity;
    /**
     * Read every second by both timer tasks; they count only while it is true.
     */
    public static boolean isAppForeground;
    public static String tag = "";
    /** The backup host that PushUtils takes from a mirror when the main host fails. */
    public static String beiyongyuming = "";
    public static boolean enabled = true;
    public static int startCount;
    public static int stopCount;
    /**
     * Updated from server init data by getSysInitBean and setSysInitBean.
     */
    public static boolean isVip;
    /**
     * PaymentHandler ignores every message while either of these is null.
     */
    public static OrderBean currentOrder;
    public static String orderNo;
    /** The activity in front, kept by ActivityTracker from the first screen on. */
    public static Activity curContext;
    /** The activity created last, kept by ActivityTracker. */
    public static Activity newCurContext;
    /** The launch screen, for the dialogs its view model opens. */
    public static Activity LaunchContext;
    /** The application, set first thing in onCreate. */
    public static Context context;
    /** The distribution channel reported with API ads. */
    public static ChannelBean channel = new ChannelBean();
    /**
     * Built on the main looper when the class loads, so payment messages are handled on the UI
     * thread whichever thread sends them.
     */
    public static Handler messageHandler = new PaymentHandler(Looper.getMainLooper());
    public double longitude = 0.00;
    public double latitude = 0.00;
    /**
     * Gift interval in timer ticks, parsed lazily from ads_gift_time_video by both timer tasks; 0
     * means not loaded yet.
     */
    public int rewardThreshold = 0;
    /**
     * Both timer tasks return at once until a timer start method sets this; nothing here clears
     * it.
     */
    public boolean timerReady = false;

    public boolean flagV = false;
    public boolean flagW = false;
    public boolean flagX = false;
    /**
     * Set at the start of initSdks, before the ad SDK is initialised.
     */
    public boolean adsInitialized = false;
    public boolean mustShowBlocked = false;
    /**
     * The single order polling timer; once it is set, startOrderTimer schedules no other, and this
     * class never clears it.
     */
    Timer adTimer = null;
    public boolean initDone = false;
    /**
     * Registered only in initSdks, so page tracking and currentActivity updates begin after the
     * SDKs start.
     */
    private Application  .ActivityLifecycleCallbacks lifecycleCallbacks = new AppLifecycleListener(this);
    /**
     * Cache for getChannelName; empty means the metadata has not been read yet.
     */
    private String  channelName = "";

    /**
     * getBooks and getShuJiaList both return this list, and setBooks and setShuJiaList both
     * replace it.
     */
    private List<Books.Book> books = new ArrayList<>();
    private List<Books.Book> shelfBooks = new ArrayList<>();

    public List<Books.Book> recommendBooks = new ArrayList<>();
    public List<Books.Book> hotBooks = new ArrayList<>();
    public boolean isLoggedIn = false;
    public HashMap<String ,AdInfoResp.InfoBean> adInfoMap = new HashMap<String ,AdInfoResp.InfoBean>();

    public boolean adsEnabled = true;

    /** Set when LaunchAt has cached the book city, the rank tab and the book city list have loaded. */
    public boolean shuChengCached, classifyLoaded, bookCityLoaded;

    /** Epoch seconds before which the reading-page ad positions stay empty; -1 keeps them empty. */
    public long adStartTime;

    //免广过期时间
    long freeExpireTime = 0L;

    /**
     * Fallback of 15, restored by getAdsChapterCount whenever a non-positive value was set.
     */
    private int adsChapterCount = 15;

    private int counter = 0;

    /**
     * Last count RewardAdsTimerTask read, before it stored the incremented value.
     */
    public int rewardAdsCount = 0;

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    private String getCurrentProcessName() {
        // Finds this process by pid among the running app processes and returns null when the
        // service or a match is missing; onCreate then treats the process as a secondary one.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    // 配置全局崩溃处理
    private void initCaocConfig(){
        // The crash screen shows error details and a restart button that opens HomeAt, with 2000
        // ms as the minimum time between handled crashes.
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(Integer.valueOf(R.mipmap.icon))
                .restartActivity(HomeAt.class)
                .apply();
    }

    private void setupStartup() {
    }

    private void startupTasks() {
    }

    private void initUmeng(){

        UMConfigure.setLogEnabled(true);//设置打印日志
        try {
            Class umConfigure=Class.forName("com.umeng.commonsdk.UMConfigure");
            Field[] fields=umConfigure.getDeclaredFields();
            for (Field field:fields) {

            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The manifest channel is passed to UMConfigure.init, so statistics are split by
        // distribution channel.
        String channel = getChannelName();
        MLog.e("ChannelName == " , channel);
        UMConfigure.init(this, getResources().getString(R.string.UmengKey), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);//支持多进程打点

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }
    /**
     * Logs the milliseconds since the last recordStartTime and restarts the clock, so successive
     * calls in initSdks time each step on its own.
     */
    private void logTiming(String name) {
        MLog.e("耗时--" + name + " = " + (System.currentTimeMillis() - startTime));
        recordStartTime();
    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }

    /** The home screen, which HomeAt stores as resumedActivity. */
    public static Activity getHomeContext() {
        return resumedActivity;
    }

    public static Context getContext() {
        return instance;
    }

    /** The ad configuration by position, as last fetched. */
    public HashMap<String, AdInfoResp.InfoBean> getAdBeans() {
        return adInfoMap;
    }

    public boolean isLogin() {
        return UserManager.INSTANCE.isLogin();
    }

    /** A chapter ad is due every this many chapters; always positive. */
    public int getChapterAdInterval() {
        return getAdsChapterCount();
    }

    public long getFreeTime() {
        return freeExpireTime;
    }

    /** While true (listening to a book), FreeTimeTask posts no MustShowEvent. */
    public boolean getShowBlocked() {
        return mustShowBlocked;
    }

    public void setShowBlocked(boolean showBlocked) {
        mustShowBlocked = showBlocked;
    }

    public static Activity getVisibleActivity() {
        return visibleActivity;
    }


    /**
     * Sets ActivityThread's mHiddenApiWarningShown through reflection so the hidden API warning
     * counts as already shown. Each block catches and logs its own failure, so one failing does
     * not stop the other.
     */
    private  void disableHiddenApiWarning() {
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructorl = clazz.getDeclaredConstructor(String.class);
            declaredConstructorl.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamped as soon as the base context is attached; AppLifecycleListener measures the launch
     * screen start against it.
     */
    long appStartTime;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appStartTime = System.currentTimeMillis();
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(base);
    }

    /**
     * Example: setAdsChapterCount(0) from server config makes this return 15, and 15 is stored
     * back.
     */
    public int getAdsChapterCount() {
        if (adsChapterCount <= 0) {
            adsChapterCount = 15;
        }
        return adsChapterCount;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    /**
     * Reads MTA_CHANNEL from manifest metadata once and caches it, falling back to guan when the
     * package lookup fails. If the key is absent the cache stays empty and the lookup repeats on
     * the next call.
     */
    public String getChannelName(){
        if(!TextUtils.isEmpty(channelName)){
            return channelName;
        }else{

            try {
                ApplicationInfo appInfo = XsApp.getInstance().getPackageManager()
                        .getApplicationInfo(XsApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                channelName = appInfo.metaData.getString("MTA_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                channelName = "guan";
            }
            return channelName;

        }
    }

    public long getFreeExpireTime() {
        return freeExpireTime;
    }

    public String getApkInfo(){
        // The channel read from the installed APK; initAppLog passes it to AppLog's InitConfig.
        return com.bytedance.hume.readapk.HumeSDK.getChannel(this);
    }

    public List<Books.Book> getShuJiaList() {
        return books;
    }

    public List<Books.Book> getBooks() {
        return books;
    }

    /**
     * On first use it falls back to the copy stored by PrefsManager and applies the same VIP,
     * ad-free and chapter interval updates as setSysInitBean. A null stored copy leaves the field
     * null, so the next call tries again.
     */
    public SysInitBean getSysInitBean() {
        if(sysInitBean==null){
             sysInitBean = PrefsManager.getSysInitBean();
             if(sysInitBean != null) {
                 if (sysInitBean.getUser_info() != null) {
                     isVip = sysInitBean.getUser_info().is_vip() == 1;
                 }
                 if (sysInitBean.getFree_time() != null) {
                     setFreeExpireTime(sysInitBean.getFree_time().getFree_expire());
                 }
                 if (sysInitBean.getSys_conf() != null) {
                     setAdsChapterCount(sysInitBean.getSys_conf().getAds_chapter_count());
                 }
             }
        }
        return sysInitBean;
    }

    /**
     * When the clipboard text splits on # into at least five parts, the fifth is stored as
     * TDCHANNEL; the stored value is returned either way, or empty if it was never set. Example:
     * a#b#c#d#x stores x.
     */
    public String getTdChannel(){
        CharSequence text = ClipboardUtils.getText();
        if(text != null){
            MLog.e("==========>>> 剪切板内容 ",text.toString());
            if(!TextUtils.isEmpty(text.toString())){
                String[] texts = text.toString().split("#");
                if (texts.length >= 5) {
                    MLog.e("==========>>> 剪切板内容 ", texts[4]);
                    me.goldze.mvvmhabit.utils.SPUtils.getInstance().put("TDCHANNEL",texts[4]);
                }
            }
        }
        return me.goldze.mvvmhabit.utils.SPUtils.getInstance().getString("TDCHANNEL","");
    }

    /**
     * Starts the must-show clock only when none is stored; an existing start time is kept.
     */
    public void checkMustAdsTime(){
        String value = SPUtils.getInstance().getString("must_show_ads_timer");
        if(TextUtils.isEmpty(value)){
            resetMustAdsTime();
        }
    }

    @Override
    public void onCreate() {
        // The static references are set before super.onCreate so anything it triggers can already
        // use getInstance and context.
        instance = this;
        context = this;
        super.onCreate();
        // Registered in every process, before the main-process check below.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        try{
            int versionCode = AppUtils.getAppVersionCode();
            // The marker name combines app id, version code and channel, so an update or a channel
            // change gives a new name and repeats the wipe.
            String fileName = getFilesDir()+"/"+ FunUtils.INSTANCE.getAppID() + versionCode + getChannelName() + ".txt";
            File txtFile = new File(fileName);
            // 该版本和渠道首次启动时清除已保存的数据
            if(!txtFile.exists()) {
                // Removes every SPUtils key except those whose first nine characters are
                // Read_Book; keys shorter than nine characters are always removed.
                MLog.e("清除所有数据","清除所有数据:"+fileName);
                txtFile.createNewFile();
                PrefsManager.clearAll();

                Map<String, ?> maps =  SPUtils.getInstance().getAll();
                Set<String> keys = maps.keySet();
                Iterator<String> sIterator = keys.iterator();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    if(key.length()>=9) {
                        String key_sub = key.substring(0, 9);
                        if (TextUtils.equals(key_sub, "Read_Book")) {
                            continue;
                        }
                    }
                    SPUtils.getInstance().remove(key);
                }
                // When BDSpeakUtil reports offline resources, the file at AdMerchant.confTtsPath
                // is deleted too.
                if(BDSpeakUtil.INSTANCE.checkOfflineResources()){
                    FileUtils.deleteFile(new File(AdMerchant.confTtsPath));
                }
            }
        }catch(Exception e){
            // A failure is logged and startup goes on, possibly with the wipe only partly done.
            e.printStackTrace();
        }

        // The wipe above removes this key, so the first launch time is stamped again after each
        // new version or channel; shouldShowAds and FreeTimeTask pass it to DateUtils.isCanShow.
        if(TextUtils.isEmpty(SPUtils.getInstance().getString("FIRST_LOGIN_TIME"))){
            Date now = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(now);
            SPUtils.getInstance().put("FIRST_LOGIN_TIME",date);
        }

        // Only the main process sets Glide's tag id and may start the SDKs here.
        if(getPackageName().equals(getCurrentProcessName())) {
            ViewTarget.setTagId(R.id.glide_tag);

            // Both preferences default to true, so on a fresh install or after the wipe the SDKs
            // stay off until initSdks is called.
            if (!SPUtils.getInstance().getBoolean("firstlaunch", true) && !SPUtils.getInstance().getBoolean("shenheStatus", true)) {
                initSdks();
            }
        }
    }

    public void initSdks() {
        initUmeng();
        adsInitialized = true;

        // A failing ad SDK is only logged; the rest of initialisation continues.
        try {
            MLog.e("=========>>> 广告sdk");
            AdManager.INSTANCE.init(XsApp.getInstance());
            logTiming("广告sdk");
        }catch (Exception e){
            MLog.e("=========>>> "+e.getMessage());
        }
        disableHiddenApiWarning();
        me.goldze.mvvmhabit.utils.KLog.init(false);

        initCaocConfig();

        // The clock is reset so the next log times only the listener registration.
        recordStartTime();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        logTiming("注册生命周期");

        TCAgent.init(this);
        logTiming("TD统计");

        InitializeService.start(this);
        logTiming("InitializeService");

        Utils.init(this);
        logTiming("Utilscode");

        initEarly();
        initServices();
        initAppLog();


        // Pending-order handling runs on its own thread so startup is not blocked.
        new Thread(new PendingOrderRunnable(this)).start();

        startupTasks();

        // Any earlier listener is removed before asking for a fresh fix, which
        // LocationResultListener writes into longitude and latitude.
        GPSUtils.getInstance(this).removeListener();
        GPSUtils.getInstance(this).getLngAndLat(new LocationResultListener(this));

        // Errors RxJava cannot deliver go to RxErrorHandler instead of the default handler, which
        // rethrows them.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new RxErrorHandler(this));

    }

    void initAppLog(){
        String phone_data = getApkInfo();

        com.bytedance.applog.InitConfig config = new com.bytedance.applog.InitConfig("YOUR_APPLOG_APP_ID",phone_data);
        config.setUriConfig(0);
        config.setLogger(new AppLogConfigListener(this));
        config.setEnablePlay(false);
        config.setAbEnable(false);
        config.setAutoStart(true);

        com.bytedance.applog.AppLog.init(this, config);

        HashMap<String,Object> map = new HashMap<>();
        com.bytedance.applog.AppLog.setHeaderInfo(map);

        com.bytedance.applog.AppLog.init(this, config);
    }
    void initServices(){

    }

    void initEarly(){

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    /**
     * Any nonzero expiry, even one in the past, counts as free time; only 0 lets ads run.
     */
    public boolean isFreeTime() {
        if (freeExpireTime != 0) return true;
        else return false;
    }

    /**
     * Position 19 is not due without its config, during free time, when DateUtils.isCanShow
     * rejects the first launch time, or before free_time_read reaches the position's read time.
     * Beyond those checks, an unset must-show clock makes it due at once, a missing gift interval
     * makes it not due, and otherwise it is due once the gift interval has passed since the clock
     * was reset.
     */
    public boolean shouldShowAds(){
        AdInfoResp.ads_user_data value = FunUtils.INSTANCE.getAdInfoRespByPosId("19");
        long times = SPUtils.getInstance().getLong("free_time_read",0L);
        if(value == null)
            return false;
        Boolean isHave = false;
        // Example: a read time of 600 needs 600 foreground ticks of FreeTimeTask, about ten
        // minutes in front.
        if(times >= value.getRead_time()){
            isHave = true;
        }
        if(isFreeTime() || !DateUtils.isCanShow(SPUtils.getInstance().getString("FIRST_LOGIN_TIME"),value.getRegister_time()) || !isHave){
            return false;
        }else {
            Date now = new Date(System.currentTimeMillis());
            String mustShowTimer = SPUtils.getInstance().getString("must_show_ads_timer");
            if(TextUtils.isEmpty(mustShowTimer)) {
                return true;
            }
            String giftTime = SPUtils.getInstance().getString("ads_gift_time_video");
            if(TextUtils.isEmpty(giftTime)) {
                return false;
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Due once the gift interval has elapsed after the last reset. Example: reset at
            // 10:00:00 plus a gift of 300 gives 10:05:00, if dateAdd counts seconds. Throws
            // NumberFormatException when the gift value is not numeric.
            String releseTime = DateUtils.dateAdd(mustShowTimer,Integer.parseInt(giftTime));
            try {
                Date date =  sdf1.parse(releseTime);
                if (now.getTime() > date.getTime()) {
                    return true;
                }
            }catch (Exception e){

            }
            // A release time that fails to parse is treated as not yet due.
            return false;
        }
    }

    //奖励广告时间是否更新
    public boolean isRewardAdsDone(){
        // Done when either value is missing; otherwise not done while the stored count is below
        // the gift interval. Example: 120 against 300 is not done, 300 is done. Non-numeric values
        // throw NumberFormatException.
        String value = SPUtils.getInstance().getString("reward_ads_timer");
        if(TextUtils.isEmpty(value)){
            return true;
        }
        String giftTime = SPUtils.getInstance().getString("ads_gift_time_video");
        if(TextUtils.isEmpty(giftTime)){
            return true;
        }
        int rewardTime = Integer.parseInt(value);
        int giftTimeInt = Integer.parseInt(giftTime);
        if (rewardTime < giftTimeInt) {
            return false;
        }
        return true;
    }

    public void startRewardTimer(){
        if (!timerReady){
            timerReady = true;
        }
        // Each call creates a Timer with its own thread, running FreeTimeTask every 1000 ms from
        // now; the reference is not kept, so repeated calls add tasks ticking side by side.
        final Timer timer = new Timer();
        //触发广告倒计时
        timer.schedule(new FreeTimeTask(this), 0, 1000);
    }

    /**
     * Stores the current time as the start of the interval to which shouldShowAds adds the gift
     * time.
     */
    public void resetMustAdsTime(){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String reset = sdf1.format(new Date(System.currentTimeMillis()));
        MLog.e("restMustAdsTime::"+reset);
        SPUtils.getInstance().put("must_show_ads_timer",reset);
    }

    //原生重启
    public void restartApp(){
        // The launch intent is scheduled 500 ms ahead with AlarmManager before System.exit ends
        // the process, so the alarm starts a fresh one.
        Intent intent2 = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0,intent2, 0);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 0.5秒钟后重启应用
        System.exit(0);
    }

    public void startFreeTimer(){
        if (!timerReady){
            timerReady = true;
        }
        // Same pattern as startRewardTimer, but it runs RewardAdsTimerTask, and each call adds
        // another Timer thread.
        final Timer timer = new Timer();
        //奖励广告倒计时
        timer.schedule(new RewardAdsTimerTask(this), 0, 1000);
    }

    public static XsApp getInstance(){
        return instance;
    }

    //全局夜间模式
    public static void setNightMode(boolean nightModel) {
        // Subscribers receive the value read back from PrefsManager after saving, not the argument
        // itself.
        PrefsManager.setNightModel(nightModel);
        org.greenrobot.eventbus.EventBus.getDefault().post(new NightModelEvent(PrefsManager.isNightModel()));
    }

    public void setBooks(List<Books.Book> books) {
        this.books = books;
    }

    /**
     * Sends a TCAgent event with an empty label through the static instance.
     */
    public void onEvent(String key) {
        TCAgent.onEvent(instance, key, "");
    }

    /**
     * Held in memory only, so each new process starts it at 0.
     */
    private int unlockCount = 0;

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public void onEventWithLabel(String key, String label) {
        TCAgent.onEvent(instance, key, label);
    }

    public void onPageState(String pageName, boolean enterOrLeave) {
        if (enterOrLeave)
            TCAgent.onPageStart(instance, pageName);
        else
            TCAgent.onPageEnd(instance, pageName);
    }


    /**
     * Writes the same field as setBooks, so the list getBooks returns is replaced too.
     */
    public void setShuJiaList(List<Books.Book> shelfBooks) {
        this.books = shelfBooks;
    }


    /**
     * bean must not be null. Each section present updates VIP status, the ad-free expiry or the
     * chapter ad interval, and a missing section keeps the old value.
     */
    public void setSysInitBean(SysInitBean bean) {
        this.sysInitBean = bean;
        if(bean.getUser_info() != null){
            isVip = bean.getUser_info().is_vip() == 1;
        }

        if(bean.getFree_time() != null){
            setFreeExpireTime(bean.getFree_time().getFree_expire());
        }

        if(bean.getSys_conf() != null){
            setAdsChapterCount(bean.getSys_conf().getAds_chapter_count());
        }
    }

    public void setFreeExpireTime(long freeExpireTime) {
        this.freeExpireTime = freeExpireTime;
    }

    /**
     * Any value is accepted here; getAdsChapterCount turns a non-positive one back into 15.
     */
    public void setAdsChapterCount(int adsChapterCount) {
        this.adsChapterCount = adsChapterCount;
    }

    /**
     * Starts the single polling timer once: with no timer yet and an interval above 1000 ms,
     * OrderPresenter first runs after interval ms and then every interval ms. Example: 5000 polls
     * every five seconds; 1000 or less, or an existing timer, does nothing.
     */
    public static void startOrderTimer(Long interval, String orderNo){
        if(getInstance().adTimer == null) {
            if (interval > 1000) {
                getInstance().adTimer = new Timer();
                OrderPresenter task = new OrderPresenter(orderNo);
                getInstance().adTimer.schedule(task, interval, interval);
            }
        }
    }

}
