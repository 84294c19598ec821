// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
package com.bytedance.msdk.api;

public class AdError {
    /** Code and message with which every request of this stand-in answers. */
    public static final int NO_AD_CODE = -1;
    public static final String NO_AD_MESSAGE = "no ad (stand-in)";

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
