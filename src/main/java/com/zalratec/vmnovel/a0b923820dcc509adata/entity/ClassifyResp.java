package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The blocks of the category and rank pages.
 */
public class ClassifyResp extends BaseBean implements Serializable {
    public List<BlockBean> result;

    public List<BlockBean> getResult() {
        return result;
    }
}
