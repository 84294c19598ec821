/*
 * Envelope whose Result gives today_read_time, the same value ReadTimeEvent carries, and a
 * check_integrity_class value of the type SysInitBean also uses.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;

/**
 * Reply of saving reading time.
 */
public class ReadtimeResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public int today_read_time;
        public check_integrity_class check_integrity;
    }
}
