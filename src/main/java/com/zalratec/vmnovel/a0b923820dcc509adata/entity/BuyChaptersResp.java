/*
 * Envelope with a nested Result; coin is an int, so an omitted balance reads as 0.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of buying chapters, with the coins left.
 */
public class BuyChaptersResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public int coin;
    }
}
