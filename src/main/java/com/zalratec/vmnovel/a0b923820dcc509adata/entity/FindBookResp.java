/*
 * Envelope with a nested Result whose total_find is an int count, 0 when the server omits it.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * How many book requests were sent.
 */
public class FindBookResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public int total_find;
    }
}
