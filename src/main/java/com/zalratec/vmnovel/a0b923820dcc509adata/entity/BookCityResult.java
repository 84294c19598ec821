/*
 * Serializable bean of one module. Its block_list holds BlockBean entries, each with its own
 * books, so one module can show several blocks.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One module of the book city; tpl_id chooses how it is laid out.
 */
public class BookCityResult implements Serializable {
    public int tpl_id;
    public String tpl_name;
    /** 2 hides the title row. */
    public int right_id;
    public String right_name;
    public String subhead;
    /** A colour such as "#FFFFFF", or empty. */
    public String background;
    public String statistics_id;
    public List<BlockBean> block_list;
}
