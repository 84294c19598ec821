/*
 * Envelope whose result is a list of BlockBean, each with its own books.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.util.List;

/**
 * The blocks of the category and rank pages.
 */
public class ClassifyResp extends BaseBean {
    public List<BlockBean> result;
}
