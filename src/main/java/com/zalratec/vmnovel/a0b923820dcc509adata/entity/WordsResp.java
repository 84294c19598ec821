package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words and autocompletes; each word names a book.
 */
public class WordsResp extends BaseBean {
    public List<WordBean> result;

    public void setResult(List<WordBean> result) {
        this.result = result;
    }

    public static class WordBean implements Serializable {
        public int book_id;
        public String book_name;
        public String author_name;
        public String book_cover;
        public String category_name;
        public int book_is_action;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getBook_is_action() {
            return book_is_action;
        }
    }
}
