/*
 * Envelope whose Result has one SdkBean field per ad SDK, and a field is null when the server
 * omits that SDK. Each SdkBean gives app_id, key and app_name, the code ids in value keyed by
 * position, and the RitBean units in rit.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Ids of the ad SDKs: for each SDK its app id, key and the code id per ad position.
 */
public class SdkConfigResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public SdkBean chuanshanjia_v2;
        public SdkBean jumeng;
        public SdkBean gromore;
        public SdkBean armor_gromore;
        public SdkBean youlianghui;
        public SdkBean taodou;
        public SdkBean ttsdk;
    }

    public static class SdkBean implements Serializable {
        public String app_id;
        public String key;
        public String app_name;
        public HashMap<String, String> value;
        public HashMap<String, RitBean> rit;
    }
}
