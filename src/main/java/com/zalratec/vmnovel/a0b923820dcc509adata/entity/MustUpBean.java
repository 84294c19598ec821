/*
 * Serializable bean holding only the url of the upgrade.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A forced upgrade of this app version.
 */
public class MustUpBean implements Serializable {
    public String url;
}
