package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of saving reading time.
 */
public class ReadtimeResp extends BaseBean implements Serializable {
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        public int today_read_time;
        public check_integrity_class check_integrity;

        public check_integrity_class getCheck_integrity() {
            return check_integrity;
        }
    }
}
