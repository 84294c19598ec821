/*
 * Envelope whose result is a single Books.Book; getResult returns that field.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Detail of one book.
 */
public class BookResp extends BaseBean {
    public Books.Book result;

    public Books.Book getResult() {
        return result;
    }
}
