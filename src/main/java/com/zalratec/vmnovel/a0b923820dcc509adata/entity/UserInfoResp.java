package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * The user's account.
 */
public class UserInfoResp extends BaseBean {
    public UserInfo result;

    public static class UserInfo implements Serializable {
        public int user_id;
        public String nickname;
        public String account;
        public String pic;
        public int coin;
        /** 1 for a VIP. */
        public int is_vip;
        public String vip_expire;
        /** Seconds read. */
        public long read_time;
        /** Seconds since the epoch. */
        public long create_time;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }

        public int is_vip() {
            return is_vip;
        }

        public String getVip_expire() {
            return vip_expire;
        }

        public long getRead_time() {
            return read_time;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
