/*
 * Envelope whose Result wraps my_channel, a list of ChannelBean; SysInitBean.nav_info reuses the
 * same Result type.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of the book city.
 */
public class MyChannelResp extends BaseBean {
    public Result result;

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        public List<ChannelBean> my_channel;
    }
}
