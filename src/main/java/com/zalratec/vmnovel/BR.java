/*
 * Variable ids that DataBinderMapper.convertBrIdToString maps back to names.
 */
package com.zalratec.vmnovel;

/** Ids of the data binding variables; 0 stands for all of them. */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int viewModel = 2;
}
