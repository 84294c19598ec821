package com.zalratec.vmnovel.a0b923820dcc509adata.rxjava;

/**
 * An EasySubscriber whose hooks all have empty defaults; subclasses override what they need.
 */
public abstract class SimpleEasySubscriber<T> extends EasySubscriber<T> {
}
