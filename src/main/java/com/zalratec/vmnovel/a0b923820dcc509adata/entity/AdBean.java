/*
 * A plain mutable bean in which one serializable class serves every kind of ad. Code that reads it
 * must check which fields are set for the kind of ad at hand.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One ad source of an ad position (sdk_id names the SDK, num how often it may show, negative
 * for no limit), or an API ad with its url, or a pushed promotion (pos_info) with its book or
 * jump.
 */
public class AdBean implements Serializable {
    /** _ad_type of an ad shown as a page of the book. */
    public static final int TYPE_BOOK_PAGE = 1;

    public int sdk_id;
    public int num;
    /** Parts joined by "-": merchant code, ..., ad type code. */
    public String tag_id;
    public List<String> tag_id_list;
    public int video_type;
    public String url;
    public String x_args;
    public String jump_url;
    /**
     * jump_id and book_id are Integer, unlike the int fields, so they can be null; unboxing a null
     * one into an int throws NullPointerException.
     */
    public Integer jump_id;
    public Integer book_id;
    public String content;
    public String img_url;
    /** Set on the client. */
    public int _ad_type;
}
