package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.io.Serializable;
import java.util.List;

/**
 * VIP products and payment methods.
 */
public class VipAtResp extends BaseBean {
    public Result result;

    public static class Result implements Serializable {
        public List<ProductBean> product;
        public List<MethodBean> method;
    }

    public static class ProductBean implements Serializable {
        public int product_id;
        public String product_name;
        public String subhead;
        public String price;
        public String old_price;
        public String period;
        public int is_select;
    }

    public static class MethodBean implements Serializable {
        public int pay_id;
        public String pay_name;
        public int is_select;
    }
}
