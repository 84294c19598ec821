package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Detail of one book.
 */
public class BookResp extends BaseBean implements Serializable {
    public Books.Book result;

    public Books.Book getResult() {
        return result;
    }
}
