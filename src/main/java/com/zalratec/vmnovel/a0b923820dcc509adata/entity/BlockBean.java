/*
 * Serializable bean of one block, holding its books and its nested blocks as text.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A block (column) of books: a ranking, a category or an editor's list.
 */
public class BlockBean implements Serializable {
    public int block_id;
    public String block_name;
    public String block_cover;
    public String block_intro;
    public String content;
    public String author;
    public int num;
    public List<String> tags;
    public List<Books.Book> book_list;
    /** Ids of the sub blocks joined by "|", matching sub_block_names. */
    public String sub_block_ids;
    /**
     * Parallel to sub_block_ids: ids "3|7" with names "A|B" give block 3 named A. With
     * String.split, use "\\|", because a bare "|" is read as a regex.
     */
    public String sub_block_names;
}
