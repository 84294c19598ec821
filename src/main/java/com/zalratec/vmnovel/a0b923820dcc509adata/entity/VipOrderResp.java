package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A new order: pay at url (with GET or POST), or pay_channel 12 for Alipay.
 */
public class VipOrderResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public String order_id;
        public int pay_channel;
        public String url;
        public String method;
    }
}
