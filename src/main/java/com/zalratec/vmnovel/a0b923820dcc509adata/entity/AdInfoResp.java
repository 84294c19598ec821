/*
 * result maps a position id to an InfoBean. Its sdk_list holds the AdBean sources, and its
 * ads_user gives the reading and registration thresholds.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Ad configuration keyed by ad position id; version changes when the configuration does.
 */
public class AdInfoResp extends BaseBean {
    /**
     * HashMap.get returns null for a position id the server did not send.
     */
    public HashMap<String, InfoBean> result;
    public String version;

    public static class InfoBean implements Serializable {
        public String md5;
        public List<AdBean> sdk_list;
        public ads_user_data ads_user;
    }

    /**
     * Which users see the position: after read_time seconds of reading, register_time after
     * registering.
     */
    public static class ads_user_data implements Serializable {
        /**
         * Both thresholds are ints, so a value the server omits reads as 0.
         */
        public int read_time;
        public int register_time;

        public int getRead_time() {
            return read_time;
        }

        public int getRegister_time() {
            return register_time;
        }
    }
}
