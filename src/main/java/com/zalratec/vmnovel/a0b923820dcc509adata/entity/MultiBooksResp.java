package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of books: author's books, guesses, "everyone reads" and block changes.
 */
public class MultiBooksResp extends BaseBean implements Serializable {
    public List<Books.Book> result;

    public List<Books.Book> getResult() {
        return result;
    }
}
