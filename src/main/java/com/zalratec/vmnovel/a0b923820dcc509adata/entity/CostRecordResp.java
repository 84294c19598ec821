package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the chapters the user bought.
 */
public class CostRecordResp extends BaseBean implements Serializable {
    public CostRecordResult result;

    public CostRecordResult getResult() {
        return result;
    }

    public static class CostRecordResult implements Serializable {
        public int total_number;
        public List<CostRecordBean> list;

        public static class CostRecordBean extends Books.Book implements Serializable {
            public int coin;
            public int count;
        }
    }
}
