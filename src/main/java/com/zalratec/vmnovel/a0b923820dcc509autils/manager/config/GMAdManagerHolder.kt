/*
 * Records the app id and name the mediation SDK was set up with, behind a one-time sInit flag.
 * Later calls with other values change nothing.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager.config

import android.content.Context
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * Keeps the GroMore (穿山甲聚合) SDK's start-up state: AdManagerJHCSJ.initSDK starts it with the
 * app id and name from the server's config, and its interstitial asks sInit before loading.
 */
object GMAdManagerHolder {

    var sInit = false

    var appId: String = ""
    var appName: String = ""

    fun init(context: Context, appId: String, appName: String) {
        if (!sInit) {
            this.appId = appId
            this.appName = appName
            sInit = true
            // Only logs whether the mediation config has loaded yet; nothing here waits for it.
            MLog.e("GMAdManagerHolder", "init " + appId + " " + appName + " config " + GMMediationAdSdk.configLoadSuccess())
        }
    }
}
