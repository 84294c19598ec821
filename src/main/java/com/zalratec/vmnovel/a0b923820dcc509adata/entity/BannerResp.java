package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The banners of a block.
 */
public class BannerResp extends BaseBean implements Serializable {
    public List<BannerInfo> result;

    public List<BannerInfo> getResult() {
        return result;
    }
}
