/*
 * The keys and the ids are strings, so an int book id needs String.valueOf before HashMap.get.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.entity;

import java.util.HashMap;
import java.util.List;

/**
 * The ids of the chapters bought, keyed by book id.
 */
public class CostChaptersBean extends BaseBean {
    public HashMap<String, List<String>> result;
}
