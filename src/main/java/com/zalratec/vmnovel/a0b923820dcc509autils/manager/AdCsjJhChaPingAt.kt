/*
 * Constructing it only writes a log line with the code id; no ad request is made.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The GroMore (穿山甲聚合) interstitial (插屏) that AdManagerJHCSJ.showChaPing asks for code id
 * codeId. The GroMore stand-in has no interstitial ad to ask (only splash and rewarded video), so
 * there is never an ad: nothing is shown and the screen goes on.
 */
class AdCsjJhChaPingAt(var codeId: String) {

    init {
        MLog.e("AdCsjJhChaPingAt", "no interstitial for $codeId")
    }
}
