package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

/**
 * Reply of syncing the reading history.
 */
public class HistoryResp extends BaseBean {
}
