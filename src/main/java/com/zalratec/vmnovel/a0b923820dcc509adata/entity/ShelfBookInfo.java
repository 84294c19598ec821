package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Books sent to the shelf.
 */
public class ShelfBookInfo implements Serializable {
}
