/*
 * Serializable pair of a name and a numeric type; the empty constructor leaves name null and type
 * 0.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A page flip mode of the reader: its name and number.
 */
public class FIlpModeBean implements Serializable {
    public String name;
    public int type;

    public FIlpModeBean() {
    }

    public FIlpModeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
