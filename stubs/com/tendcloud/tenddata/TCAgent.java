// Stand-in for TalkingData analytics (com.tendcloud.tenddata.TCAgent). Nothing is sent: events
// and page starts/ends are only written to the debug log (tag "TCAgent").
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        Log.d(TAG, "init (stand-in, nothing is sent)");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " label=" + label);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
