/*
 * Envelope of the books found, plus is_hit, an int read through is_hit(), and hit_books as text.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.util.List;

/**
 * Books found for a search; is_hit and hit_books are sent back in the search log.
 */
public class SearchResultResp extends BaseBean {
    public List<Books.Book> result;
    public int is_hit;
    public String hit_books;

    public int is_hit() {
        return is_hit;
    }
}
