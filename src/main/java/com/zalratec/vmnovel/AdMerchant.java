/*
 * Holds the strings that ad-handling code compares with the merchant from the server's ad config,
 * plus the int results of video ads. Paired names share one string so that either can be used.
 * confTtsPath is computed once, when the class is first loaded, from the app's files directory.
 */
package com.zalratec.vmnovel;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The ad merchants, named by the sdk_id that the server's ad config gives each of them (as a
 * string: FunUtils.getAdMerchant maps sdk_id to these, and FunUtils.saveAdConfig compares
 * sdk_id.toString() with API), and the codes the ad managers hand back to their callers.
 * The short names (CSJ, GDT, ...) are the ones the managers switch on, the long ones those
 * FunUtils and the launch screen use; each pair is one merchant.
 */
public class AdMerchant {

    /** sdk_id 1: the default (own) ads. */
    public static final String DEFAULT = "1";

    /** sdk_id 2: 优量汇 (GDT). */
    public static final String YOULIANGHUI = "2";
    /**
     * GDT is the same constant as YOULIANGHUI, so equals treats the two names alike. A switch may
     * use only one of them as a case label, because Java rejects duplicate case values.
     */
    public static final String GDT = YOULIANGHUI;

    /** sdk_id 4: 穿山甲 (CSJ). */
    public static final String CHUANSHANJIA = "4";
    /**
     * CSJ and CHUANSHANJIA are likewise one value; a case written with either one matches the
     * merchant string "4".
     */
    public static final String CSJ = CHUANSHANJIA;

    /** sdk_id 6: ads fetched through the server's API (get_api / back_api). */
    public static final String API = "6";

    /** sdk_id 13: 淘豆. */
    public static final String TAODOU = "13";
    public static final String TD = TAODOU;

    /** sdk_id 14: TT ads. */
    public static final String TTSDK = "14";
    /**
     * TTSSP, JHCSJ, JM and KJ follow the same rule as GDT: each is only a second name for the
     * constant above it.
     */
    public static final String TTSSP = TTSDK;

    /** sdk_id 15: GroMore (穿山甲聚合). */
    public static final String GROMORE = "15";
    public static final String JHCSJ = GROMORE;

    /** sdk_id 17: 聚盟. */
    public static final String JUMENG = "17";
    public static final String JM = JUMENG;

    /** sdk_id 18: armor GroMore. */
    public static final String ARMOR_GROMORE = "18";

    /** 开甲: no sdk_id of the config maps to it in FunUtils.getAdMerchant. */
    public static final String KAIJIA = "19";
    public static final String KJ = KAIJIA;

    /** The own feed ads (compared with getAdMerchant's result; no sdk_id maps to it). */
    public static final String FEED = "feed";

    /** The splash merchant that shows the launch screen's own text skip control (the API ad). */
    public static final String SKIP_VIEW_MERCHANT = API;

    /** A video ad's result: nothing could be shown, so no reward. */
    public static final int NO_AD = -1;

    /** A video ad's result: the video was watched to the end (as 0, the reward is earned). */
    public static final int VIDEO_COMPLETE = 1;

    /** The key ChapterContentUtil.decode takes for chapter content (as the book server encodes it). */
    public static final String CHAPTER_DECODE_KEY = "ZKYm5vSUhvcG9IbXNZTG1pb2";

    /** The offline speech data (BDSpeakUtil's voice folder), wiped with the app's cached settings. */
    public static final String confTtsPath = new File(Utils.getApp().getFilesDir(), "baidu_tts").getPath();
}
