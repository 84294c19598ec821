package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

public class BookCatalogs extends BaseBean {

    public List<BookCatalog> result;

    /**
     * Defaults apply when the server omits a field, for example a chapter is free and shown unless
     * told otherwise.
     */
    public static class BookCatalog implements Serializable{
        public int _id=0;
        public String chapter_name;
        public int is_free=1;
        public int chapter_level=2;
        public int words_count=0;
        /**
         * Boxed, unlike the other fields, so it can hold null.
         */
        public Integer index=0;
        public int is_show=1;
        /**
         * The reader's last-chapter panel uses the last entry with order 1; a non-empty
         * add_order_link there offers a subscription for chapter_id.
         */
        public int order;
        public String add_order_link;
        public int chapter_id;
    }
}
