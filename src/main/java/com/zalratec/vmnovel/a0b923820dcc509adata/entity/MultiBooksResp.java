/*
 * Envelope whose result is a plain list of Books.Book, null when unset.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.util.List;

/**
 * A page of books: author's books, guesses, "everyone reads" and block changes.
 */
public class MultiBooksResp extends BaseBean {
    public List<Books.Book> result;
}
