package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * An ad from the ad API.
 */
public class AdApiResp extends BaseBean implements Serializable {
    public AdBean result;

    public AdBean getResult() {
        return result;
    }
}
