/*
 * Envelope whose Result gives status and interval, both 0 when omitted. A poller reads interval to
 * schedule the next query; for example, 3 means ask again three seconds later.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * State of an order; interval is the seconds to wait before asking again.
 */
public class OrderBean extends BaseBean {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        public int status;
        public int interval;

        public int getStatus() {
            return status;
        }

        public int getInterval() {
            return interval;
        }
    }
}
