/*
 * Holds a chapter's text and an int free flag. They are read by getContent and is_free() and
 * written by setContent and set_free.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A chapter read from the static host: its text and whether it is free.
 */
public class LocalBean implements Serializable {
    public String content;
    public int is_free;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int is_free() {
        return is_free;
    }

    public void set_free(int is_free) {
        this.is_free = is_free;
    }
}
