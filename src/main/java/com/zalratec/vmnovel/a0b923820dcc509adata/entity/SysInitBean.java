/*
 * Start-up payload gathered in one bean. It carries the account (login_info, user_info), the
 * ad-free time, SysConf with hosts and ad counts, feature switches in two forms, promotions keyed
 * by position, the upgrade, hot words and channels. Most parts reuse the beans of other replies,
 * such as LoginResp.LoginInfo and FreeTimeResp.Result, so one type serves both this reply and the
 * separate one. Fields boxed as Integer may be null, while int fields read as 0 when absent.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * What the app gets at start: the account, settings, hosts, switches and promotions.
 */
public class SysInitBean implements Serializable {
    public LoginResp.LoginInfo login_info;
    public UserInfoResp.UserInfo user_info;
    public FreeTimeResp.Result free_time;
    public SysConf sys_conf;
    /**
     * Feature switches as a list of module_id and is_open pairs. Find a feature by scanning for
     * its module_id; an id the server left out has no entry.
     */
    public List<OpenStatusBean> open_status;
    /**
     * A second set of switches, with one named int field per button, plus two zip strings.
     */
    public OpenStatusNew open_status_new;
    /** Promotions keyed by position, e.g. "5" the shelf dialog, "7" the book city icon. */
    public HashMap<String, AdBean> pos_info;
    public UpgradeBean upgrade_info;
    public TGBook tg_book;
    public check_integrity_class check_integrity;
    /**
     * An Integer, so it is null when absent, and unboxing it without a check throws
     * NullPointerException.
     */
    public Integer week_read_time;
    public List<WordsResp.WordBean> hot_info;
    /**
     * Same type as MyChannelResp.Result, holding the channel list in my_channel.
     */
    public MyChannelResp.Result nav_info;

    public LoginResp.LoginInfo getLogin_info() {
        return login_info;
    }

    public UserInfoResp.UserInfo getUser_info() {
        return user_info;
    }

    public FreeTimeResp.Result getFree_time() {
        return free_time;
    }

    public SysConf getSys_conf() {
        return sys_conf;
    }

    public OpenStatusNew getOpen_status_new() {
        return open_status_new;
    }

    public check_integrity_class getCheck_integrity() {
        return check_integrity;
    }

    public Integer getWeek_read_time() {
        return week_read_time;
    }

    public List<WordsResp.WordBean> getHot_info() {
        return hot_info;
    }

    public MyChannelResp.Result getNav_info() {
        return nav_info;
    }

    /**
     * Holds the host string for each service and the ad and reward settings; ints read 0 and
     * Integers read null when the server leaves them out.
     */
    public static class SysConf implements Serializable {
        public String host_main;
        public String host_static;
        public String host_static_a;
        public String host_static_b;
        public String host_ads;
        public String host_statistic;
        public String host_agree;
        public String share_pic;
        public String share_url;
        /** 2 VIP, 3 paid chapters. */
        public int app_pay_type;
        public Integer app_interface_type;
        /**
         * ads_chapter_count is an int, while the related ads_ counts below are Integer and can be
         * null.
         */
        public int ads_chapter_count;
        public Integer ads_book_shelf_count;
        public Integer show_ad_time;
        public Integer ads_gift_time_video;
        public Integer ads_gift_time_video_up;
        public Integer ads_gift_chapter_video;
        public Integer ads_gift_time_video_show;
        public Integer ads_user_read_time;
        /**
         * The zip and its version both come as strings, and comparing version strings as text puts
         * "10" before "9".
         */
        public String ads_gift_time_diy_zip;
        public String ads_gift_time_diy_version;

        public String getHost_main() {
            return host_main;
        }

        public String getHost_static() {
            return host_static;
        }

        public String getHost_static_a() {
            return host_static_a;
        }

        public String getHost_static_b() {
            return host_static_b;
        }

        public String getHost_ads() {
            return host_ads;
        }

        public String getHost_statistic() {
            return host_statistic;
        }

        public String getHost_agree() {
            return host_agree;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public String getShare_url() {
            return share_url;
        }

        /**
         * Returns the raw int; only 2 and 3 have meanings given, and any other value matches
         * neither.
         */
        public int getApp_pay_type() {
            return app_pay_type;
        }

        /**
         * May return null, unlike getApp_pay_type.
         */
        public Integer getApp_interface_type() {
            return app_interface_type;
        }

        /**
         * Returns 0 when the server omitted the count, as for any int field.
         */
        public int getAds_chapter_count() {
            return ads_chapter_count;
        }

        /**
         * This getter and the four after it return Integer and may return null.
         */
        public Integer getAds_gift_time_video() {
            return ads_gift_time_video;
        }

        public Integer getAds_gift_time_video_up() {
            return ads_gift_time_video_up;
        }

        public Integer getAds_gift_chapter_video() {
            return ads_gift_chapter_video;
        }

        public Integer getAds_gift_time_video_show() {
            return ads_gift_time_video_show;
        }

        public Integer getAds_user_read_time() {
            return ads_user_read_time;
        }

        public String getAds_gift_time_diy_zip() {
            return ads_gift_time_diy_zip;
        }

        public String getAds_gift_time_diy_version() {
            return ads_gift_time_diy_version;
        }
    }

    /**
     * Switch of a feature; module_id as in FunUtils.checkOpenStatus.
     */
    public static class OpenStatusBean implements Serializable {
        public int module_id;
        /**
         * An int, so an omitted flag reads as 0.
         */
        public int is_open;
    }

    /**
     * One int switch per button plus two zip strings; unlike OpenStatusBean, adding a switch here
     * needs a new field.
     */
    public static class OpenStatusNew implements Serializable {
        public int ads_static_btn;
        public int taodou_btn;
        public int vip_btn;
        public int cdk_btn;
        public int cc_btn;
        /**
         * ads_resource_zip and bd_audio_zip are strings, null when absent.
         */
        public String ads_resource_zip;
        public String bd_audio_zip;

        public int getAds_static_btn() {
            return ads_static_btn;
        }

        public int getTaodou_btn() {
            return taodou_btn;
        }

        public int getVip_btn() {
            return vip_btn;
        }

        public int getCdk_btn() {
            return cdk_btn;
        }

        public int getCc_btn() {
            return cc_btn;
        }

        public String getAds_resource_zip() {
            return ads_resource_zip;
        }

        public String getBd_audio_zip() {
            return bd_audio_zip;
        }
    }
}
