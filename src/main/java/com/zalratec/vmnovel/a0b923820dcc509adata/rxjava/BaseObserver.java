package com.zalratec.vmnovel.a0b923820dcc509adata.rxjava;

/**
 * The observer that screens subscribe to BookApi's observables with; same hooks as EasySubscriber.
 */
public abstract class BaseObserver<T> extends EasySubscriber<T> {
}
