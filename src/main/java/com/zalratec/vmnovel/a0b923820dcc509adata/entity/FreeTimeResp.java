/*
 * Envelope whose Result holds free_expire. Compare it in seconds, for example against
 * System.currentTimeMillis() / 1000, to tell whether the ad-free time is still running.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * The ad-free time the user has.
 */
public class FreeTimeResp extends BaseBean {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /** Seconds since the epoch when the ad-free time ends, 0 for none. */
        public long free_expire;

        public long getFree_expire() {
            return free_expire;
        }
    }
}
