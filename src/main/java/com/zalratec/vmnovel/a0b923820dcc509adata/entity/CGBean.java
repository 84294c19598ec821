package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Channel settings.
 */
public class CGBean implements Serializable {
}
