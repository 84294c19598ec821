/*
 * Reply envelope of a book list, plus the shared Book bean and ChapterName. Book carries the
 * server's fields and two client-only fields, book_position and cacheSize, that the app fills in
 * itself. Because Book is Serializable, those client values travel with it whenever it is
 * serialized.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A list of books, e.g. the user's shelf; Book is the book shape that every list and the
 * detail page share.
 */
public class Books extends BaseBean {
    public List<Book> result;

    public static class Book implements Serializable {
        /**
         * book_id is an int here, while AdBean.book_id is an Integer; copying a null AdBean id
         * into this field throws.
         */
        public int book_id;
        public String book_name;
        public String book_cover;
        public String author_name;
        public String book_brief;
        /** A score out of ten, sent as text, e.g. "8.5". */
        public String book_level;
        /** 1 when the book is finished, otherwise still being written. */
        public int book_is_action;
        public int book_status;
        public int book_read_num;
        public int book_word_num;
        public List<String> book_tags;
        public int book_logo;
        public int category_id;
        public String category_name;
        /** 1 for a primary category, otherwise secondary. */
        public int category_category;
        /**
         * chapter_count is the number of chapters, while chapters holds only the named ones, so
         * chapters.size() is not the chapter count.
         */
        public int chapter_count;
        public String chapter_new_name;
        /**
         * Null when the reply has no chapter list, so check it before iterating.
         */
        public List<ChapterName> chapters;
        /** Seconds since the epoch. */
        public int update_time;
        /** 1 marks a free book. */
        public int pay_type;
        /** Coins charged per thousand words of a paid chapter. */
        public int word_coin;
        /** 1 while the shelf book has chapters the user has not seen. */
        public int has_new;
        public int is_recommend;
        /** Where a banner leads: 1 book detail, 2 a column, others the jump_url. */
        public int jump_id;
        public String jump_url;
        public String banner_pic;
        public String title;
        /**
         * block_id, sub_block_ids and sub_block_names mirror the BlockBean fields of the same
         * names.
         */
        public int block_id;
        public String sub_block_ids;
        public String sub_block_names;
        /** Set on the client: the slot of the book inside its book city block. */
        public int book_position;
        /** Set on the client: bytes of the book's cached chapters. */
        public long cacheSize;
    }

    /**
     * A chapter named on the detail page (first and latest chapters).
     */
    public static class ChapterName implements Serializable {
        public String chapter_name;
    }
}
