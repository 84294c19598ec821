package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Scrolling notices.
 */
public class MarqueeResp extends BaseBean {
}
