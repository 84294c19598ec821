/*
 * Envelope with a list of BannerInfo as its result; an unset list is null, not empty.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.util.List;

/**
 * The banners of a block.
 */
public class BannerResp extends BaseBean {
    public List<BannerInfo> result;
}
