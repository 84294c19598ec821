package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's orders.
 */
public class VipOrderListResp extends BaseBean {
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {
        public String order_number;
        public String product_name;
        public String price;
        public String pay_name;
        /** 1 paying, 2 paid, 3 failed. */
        public int status;
        public long create_time;
    }
}
