package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * The user's shelf sent for syncing.
 */
public class UserShelfInfo implements Serializable {
}
