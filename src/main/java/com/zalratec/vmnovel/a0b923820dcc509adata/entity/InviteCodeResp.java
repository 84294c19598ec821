/*
 * Envelope with a nested ResultBean. img_base64 holds an image as Base64 text that must be decoded
 * before use, and rule is a list of strings.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's invite code and what inviting has earned.
 */
public class InviteCodeResp extends BaseBean {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public String code;
        public String invited_code;
        public String url;
        public String img_base64;
        public List<String> rule;
        public int invite_num;
        /** -1 for ever. */
        public int get_vip_day;
    }
}
