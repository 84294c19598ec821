/*
 * Envelope nesting a CostRecordResult, which gives total_number and one page of CostRecordBean.
 * Each CostRecordBean is a full Books.Book extended with coin and count.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the chapters the user bought.
 */
public class CostRecordResp extends BaseBean {
    public CostRecordResult result;

    public static class CostRecordResult implements Serializable {
        public int total_number;
        public List<CostRecordBean> list;

        public static class CostRecordBean extends Books.Book {
            public int coin;
            public int count;
        }
    }
}
