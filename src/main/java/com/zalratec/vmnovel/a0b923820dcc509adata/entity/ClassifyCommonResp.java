/*
 * Envelope whose result is a nested CommonBean, kept Serializable along with the reply.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * The common part of the category page.
 */
public class ClassifyCommonResp extends BaseBean {
    public CommonBean result;

    public static class CommonBean implements Serializable {
    }
}
