/*
 * Serializable bean pairing a channel's numeric id with its name.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * A book city channel (tab).
 */
public class ChannelBean implements Serializable {
    public int channel_id;
    public String channel_name;
}
