package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * One page of a block.
 */
public class BookTypeResp extends BaseBean implements Serializable {
    public BlockBean result;

    public BlockBean getResult() {
        return result;
    }
}
