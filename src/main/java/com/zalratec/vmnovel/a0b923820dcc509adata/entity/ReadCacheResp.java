/*
 * Envelope with a nested Result holding only url; a null Result means no url was sent.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Where to download all chapters of a book.
 */
public class ReadCacheResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public String url;
    }
}
