/*
 * Holds the whole Books.Book, so saving it keeps the book's client-set fields as well.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A book in the local reading history.
 */
public class History implements Serializable {
    public Books.Book book;
}
