package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of the Dianrui ad server.
 */
public class DrAdBean implements Serializable {
}
