/*
 * Guards the TTAdSdk start-up with the sInit flag, so the settings from AdManagerCSJ.buildConfig()
 * are applied only once. get() hands out the SDK's manager.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * Keeps the CSJ SDK's start-up state: AdManagerCSJ starts it once the server gives an app id,
 * and its interstitial asks sInit before loading.
 */
object TTAdManagerHolder {

    var sInit = false

    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }

    fun init(context: Context) {
        // sInit is set only after TTAdSdk.init returns, so an init that throws leaves it false and
        // a later call tries again.
        if (!sInit) {
            // Started once, with the settings AdManagerCSJ builds from the server's config.
            TTAdSdk.init(context, AdManagerCSJ.buildConfig())
            sInit = true
            MLog.e("TTAdManagerHolder", "init")
        }
    }
}
