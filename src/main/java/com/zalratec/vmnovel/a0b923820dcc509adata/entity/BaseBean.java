/*
 * Base of the reply classes; each subclass adds a typed result field beside these three.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Common envelope of every server reply: code tells success (FunUtils.isSuccess), message
 * is shown to the user, data carries the encoded payload of chapter and host replies.
 */
public class BaseBean implements Serializable {
    /**
     * An int, so a missing code reads as 0.
     */
    public int code;
    public String message;
    public String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
