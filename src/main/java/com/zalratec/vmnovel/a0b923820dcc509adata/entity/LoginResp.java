/*
 * Envelope of a login, whose Result pairs the account in LoginInfo with the profile in
 * UserInfoResp.UserInfo. LoginInfo carries user_id, the token and two int flags.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of a third-party login.
 */
public class LoginResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public LoginInfo login_info;
        public UserInfoResp.UserInfo user_info;
    }

    /**
     * The logged-in account.
     */
    public static class LoginInfo implements Serializable {
        public int user_id;
        public String token;
        /** 1 for a guest (device) account. */
        public int login_type;
        /** 1 for a new user. */
        public int is_first;

        public int getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        /**
         * Returns the raw int, so compare it with 1 rather than treating it as a boolean.
         */
        public int is_first() {
            return is_first;
        }
    }
}
