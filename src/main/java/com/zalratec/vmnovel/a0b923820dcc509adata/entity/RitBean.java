/*
 * Serializable bean whose instances are the values of SdkConfigResp.SdkBean.rit, keyed for example
 * by Statistics.splashRitKey.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A splash ad unit of the aggregated SDK: type "ylh" or "gdt", its app id and unit id.
 */
public class RitBean implements Serializable {
    public String type;
    public String app_id;
    public String rit;
}
