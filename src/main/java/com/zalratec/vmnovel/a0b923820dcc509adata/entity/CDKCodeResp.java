package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Reply of redeeming a CDK code.
 */
public class CDKCodeResp extends BaseBean {
}
