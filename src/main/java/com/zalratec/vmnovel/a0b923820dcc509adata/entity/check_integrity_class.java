package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Result of the package integrity check: status 1 passes, otherwise the upgrade at url is forced.
 */
public class check_integrity_class implements Serializable {
    public int status;
    public int is_force;
    public String intro;
    public String url;

    public int getStatus() {
        return status;
    }

    public String getIntro() {
        return intro;
    }
}
