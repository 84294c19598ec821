package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words and autocompletes; each word names a book.
 */
public class WordsResp extends BaseBean implements Serializable {
    public List<WordBean> result;

    public List<WordBean> getResult() {
        return result;
    }

    public void setResult(List<WordBean> result) {
        this.result = result;
    }

    public static class WordBean implements Serializable {
        public int book_id;
        public String book_name;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }
    }
}
