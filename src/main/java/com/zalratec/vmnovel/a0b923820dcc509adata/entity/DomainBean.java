/*
 * Serializable bean that is not a BaseBean, so it has no code or message; result holds the host.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A spare host.
 */
public class DomainBean implements Serializable {
    public String result;

    public String getResult() {
        return result;
    }
}
