package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Reply of the wake-up callback.
 */
public class WakeUpResp extends BaseBean {
}
