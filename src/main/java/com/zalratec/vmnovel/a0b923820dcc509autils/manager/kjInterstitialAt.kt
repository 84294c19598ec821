/*
 * Its only effect is one log line naming codeId. The call returns at once and reports nothing back
 * to the caller.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

/**
 * The 开甲 interstitial (插屏) that AdManagerKJ.showChaPing asks for code id codeId. The 开甲
 * stand-in has no interstitial ad to ask, so nothing is shown and the screen goes on.
 */
object kjInterstitialAt {

    operator fun invoke(codeId: String) {
        MLog.e("kjInterstitialAt", "no interstitial for $codeId")
    }
}
