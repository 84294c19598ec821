/*
 * score holds whole numbers only, unlike Books.Book.book_level, which comes as text.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A comment on a book; score is out of ten.
 */
public class CommentBean implements Serializable {
    public int book_id;
    public String nickname;
    public String pic;
    public int score;
    public String content;
}
