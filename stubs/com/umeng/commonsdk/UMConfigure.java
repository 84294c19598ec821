// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure). Analytics are not sent
// anywhere: init and the switches only record their settings (and log them when logging is on).
// getTestDeviceInfo answers from the device: its ANDROID_ID and the MAC of wlan0 (or "").
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean processEvent;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * pushSecret is ignored in this stub, while the Umeng SDK hands it to its push service; the
     * app key and channel are only stored.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        if (logEnabled) Log.i("UMConfigure", "init (stand-in, nothing is sent): channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    /** [0] the device id (ANDROID_ID), [1] the MAC address. */
    public static String[] getTestDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new String[]{androidId == null ? "" : androidId, wlanMac()};
    }

    private static String wlanMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no interfaces readable: no MAC
        }
        return "";
    }
}
