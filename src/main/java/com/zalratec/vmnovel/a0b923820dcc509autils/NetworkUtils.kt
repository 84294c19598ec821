/*
 * Reads the active network from ConnectivityManager and maps it to a connected flag or a short
 * type name. A missing service or no active network counts as not connected.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/**
 * The device's network as the app reports it.
 */
object NetworkUtils {

    @Suppress("DEPRECATION")
    private fun activeInfo(context: Context): NetworkInfo? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(context: Context): Boolean = activeInfo(context)?.isConnected == true

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile network, or "NONE". */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetWorkTypeName(context: Context): String {
        val info = activeInfo(context)
        // A network that is still connecting also counts as NONE.
        if (info == null || !info.isConnected) return "NONE"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WIFI"
        // Any connected network that is neither Wi-Fi nor cellular, such as ethernet, is also
        // named MOBILE.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return "MOBILE"
        // Cellular subtypes are grouped by generation: EDGE gives 2G, HSPA 3G, LTE 4G and NR 5G.
        // An unlisted subtype falls back to MOBILE.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "MOBILE"
        }
    }
}
