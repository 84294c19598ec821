/*
 * Envelope nesting a FeedBackListResult, which gives total_page and one page of FeedBackListBean.
 * Each bean is a user message with its optional image and contact, plus the service reply.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's feedback and its replies.
 */
public class FeedBackListResp extends BaseBean {
    public FeedBackListResult result;

    public static class FeedBackListResult implements Serializable {
        public int total_page;
        public List<FeedBackListBean> list;

        public static class FeedBackListBean implements Serializable {
            public String content;
            public String contact;
            public String img;
            public String user_avatar;
            /**
             * create_at and reply_at are int timestamps; unset ones read as 0.
             */
            public int create_at;
            public String reply;
            public String service_avatar;
            public int reply_at;
        }
    }
}
