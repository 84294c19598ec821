/*
 * Reply envelope whose result holds a single AdBean; code and message come from BaseBean.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * An ad from the ad API.
 */
public class AdApiResp extends BaseBean {
    public AdBean result;
}
