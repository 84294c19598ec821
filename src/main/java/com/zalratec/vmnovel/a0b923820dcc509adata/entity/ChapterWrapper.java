/*
 * rows holds a ChapterContent with the text, the is_free flag and a WalletInfo. Null-check rows
 * before reading any of them.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A chapter as the reader gets it.
 */
public class ChapterWrapper implements Serializable {
    public ChapterContent rows;

    public static class ChapterContent implements Serializable {
        public String content;
        public int is_free;
        /** Set when the chapter must be paid for. */
        public WalletInfo info;
    }

    public static class WalletInfo implements Serializable {
    }
}
