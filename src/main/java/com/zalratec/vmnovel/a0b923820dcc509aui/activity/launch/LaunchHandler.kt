package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import android.os.Handler
import android.os.Message

/**
 * Runs the launch screen's steps on the thread that made it (the main thread): message 1 picks and
 * loads the splash ad (check), message 2 leaves for the next screen (jump2Main).
 */
class LaunchHandler(private val at: LaunchAt) : Handler() {

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        when (msg!!.what) {
            1 -> at.check()
            2 -> at.jump2Main()
        }
    }
}
