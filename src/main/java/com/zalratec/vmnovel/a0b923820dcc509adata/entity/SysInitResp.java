package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Reply of the app start.
 */
public class SysInitResp extends BaseBean {
    public SysInitBean result;

    public SysInitBean getResult() {
        return result;
    }
}
