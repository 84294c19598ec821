package com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch

import android.arch.lifecycle.ViewModelProviders
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import rx.Subscriber

/**
 * Posted to the UI thread by LaunchAt.openSplash: fetches the ad configuration behind the loading
 * dialog (LaunchVM.fetchSplashAD), then lets check() choose the splash ad. A failed fetch has
 * cleared the merchant, so check() then runs the plain countdown instead.
 */
class OpenSplashRunnable(private val at: LaunchAt) : Runnable {

    override fun run() {
        // The screen's own view model, which BaseAt made through the same provider.
        val viewModel = ViewModelProviders.of(at).get(LaunchVM::class.java)
        viewModel.fetchSplashAD(object : Subscriber<Boolean>() {
            override fun onNext(t: Boolean?) {
                at.check()
            }

            override fun onError(e: Throwable?) {
                MLog.e("OpenSplashRunnable", "no splash ad config")
                at.check()
            }

            override fun onCompleted() {}
        })
    }
}
