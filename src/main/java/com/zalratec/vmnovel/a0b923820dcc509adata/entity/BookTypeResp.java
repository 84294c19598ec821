/*
 * Envelope whose result is one BlockBean, which holds the page's books in book_list.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * One page of a block.
 */
public class BookTypeResp extends BaseBean {
    public BlockBean result;
}
