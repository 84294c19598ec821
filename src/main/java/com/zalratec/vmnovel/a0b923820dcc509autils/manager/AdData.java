/*
 * A plain holder with getters and setters, so both Kotlin and Java code can read the position and
 * run the stored Function0.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager;

import kotlin.jvm.functions.Function0;

/**
 * A video ad that has loaded but is not shown yet: the ad position it was asked for and the
 * action that shows it. The managers hand it to their callers, who decide when to call mMethod.
 */
public class AdData {

    /**
     * Starts as an empty string rather than null, so reading it before setAdPosition gives no
     * null.
     */
    private String adPosition = "";

    private Function0<?> mMethod;

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public Function0<?> getMMethod() {
        return mMethod;
    }

    public void setMMethod(Function0<?> mMethod) {
        this.mMethod = mMethod;
    }
}
