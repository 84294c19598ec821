package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A book to open.
 */
public class RecommendBookResp extends BaseBean implements Serializable {
}
