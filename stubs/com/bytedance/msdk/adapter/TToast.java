// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
// Shows a short toast, as the SDK's helper does.
package com.bytedance.msdk.adapter;

import android.content.Context;
import android.widget.Toast;

public final class TToast {
    private TToast() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
