package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of buying chapters, with the coins left.
 */
public class BuyChaptersResp extends BaseBean implements Serializable {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        public int coin;
    }
}
