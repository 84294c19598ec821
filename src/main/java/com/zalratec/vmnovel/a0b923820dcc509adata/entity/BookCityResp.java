/*
 * Envelope whose result lists the modules; getResult returns that same list, not a copy, and null
 * when it is unset.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.util.List;

/**
 * The modules of one book city channel.
 */
public class BookCityResp extends BaseBean {
    public List<BookCityResult> result;

    public List<BookCityResult> getResult() {
        return result;
    }
}
