package com.zalratec.vmnovel.a0b923820dcc509adata.rxjava;

import com.google.gson.Gson;

import rx.Subscriber;

/**
 * Subscriber for the parsed responses of BookApi: each result goes to onJsonData (as JSON, for
 * logging), then onSuccess; a failure goes to onFail with its message; both end in onFinish.
 */
public abstract class EasySubscriber<T> extends Subscriber<T> {

    private static final Gson GSON = new Gson();

    /** The response class this subscriber expects. */
    public abstract Class<T> getClassType();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFail(e == null || e.getMessage() == null ? String.valueOf(e) : e.getMessage());
        onFinish(false, null, e);
    }

    @Override
    public void onNext(T t) {
        onJsonData(GSON.toJson(t));
        onSuccess(t);
        onFinish(true, t, null);
    }

    public void onSuccess(T t) {
    }

    public void onFail(String reason) {
    }

    public void onFinish(boolean success, T result, Throwable throwable) {
    }

    public void onJsonData(String json) {
    }
}
