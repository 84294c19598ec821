/*
 * Envelope with a nested Result that pairs a comment total with this page's list of CommentBean.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments of a book.
 */
public class CommentResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public int total_number;
        public List<CommentBean> list;
    }
}
