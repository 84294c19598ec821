package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Scrolling notices.
 */
public class MarqueeResp extends BaseBean implements Serializable {
}
