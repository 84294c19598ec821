/*
 * Envelope whose result is a single Books.Book, the same shape BookResp uses.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * A book to open.
 */
public class RecommendBookResp extends BaseBean {
    public Books.Book result;
}
