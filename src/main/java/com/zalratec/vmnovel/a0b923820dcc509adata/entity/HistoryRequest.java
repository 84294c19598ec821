package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * The reading history sent for syncing.
 */
public class HistoryRequest implements Serializable {
}
