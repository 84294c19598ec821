package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

/**
 * End of the TAODOU splash ad on the launch screen: the ad manager calls it with 0 when the ad
 * closes and 2 when it fails; the screen then moves on (after a second on failure, see jumpMain).
 */
class LoadTaoDouAdListener(private val at: LaunchAt) : (Int) -> Int {

    override fun invoke(code: Int): Int {
        return at.jumpMain(code)
    }
}
