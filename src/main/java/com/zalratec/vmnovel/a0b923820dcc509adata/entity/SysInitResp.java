package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of the app start.
 */
public class SysInitResp extends BaseBean implements Serializable {
    public SysInitBean result;

    public SysInitBean getResult() {
        return result;
    }
}
