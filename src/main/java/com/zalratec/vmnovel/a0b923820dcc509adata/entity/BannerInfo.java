/*
 * Plain bean in which jump_id is an int, unlike AdBean's Integer, so a missing value reads as 0.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * One banner; jump_id and jump_url as for Books.Book.
 */
public class BannerInfo implements Serializable {
    public int book_id;
    public String banner_pic;
    public String title;
    public int jump_id;
    public String jump_url;
}
