package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A book promoted at start.
 */
public class TGBook implements Serializable {
    public Integer book_id;
}
