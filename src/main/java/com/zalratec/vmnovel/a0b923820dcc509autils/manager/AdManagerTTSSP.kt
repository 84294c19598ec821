/*
 * Keeps ad state in one shared object, but none of its methods loads or shows an ad. Callbacks
 * passed in are never called, the feed queries report no ad, and showVideo only records the dialog
 * it is given.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg

object AdManagerTTSSP {

    var readFeed = mutableListOf<View>()
    var readFeedEnd = mutableListOf<View>()
    private var mAdPostion: String? = null
    var isLoadingAd = true
    var g_dg: LodingDg? = null



    fun init() {

    }



    //banner
    fun loadBanner(container: ViewGroup, adPosition: String, refreshUnit : Int = 60, callback: (Boolean) -> Unit) {

    }


    fun loadFullAd(codeId: String, context : Activity, method: (code: Int) -> Int) {

    }




    fun preShuJiaListFeed(context : Activity, method: (v: View) -> Int) {

    }
    fun preloadFeed(context : Activity, adPosition: String) {

    }

    /**
     * Returns false for every adPosition, so a caller that checks before calling getReadFeedAdView
     * never asks for a view.
     */
    fun hasFeedViewAd(adPosition: String) : Boolean {
            return false
    }


    /**
     * Returns null for every position, so callers must handle having no ad view.
     */
    fun getReadFeedAdView(context : Activity, adPosition: String): View? {
        return null
    }

    private fun loadAdReward(codeId: String, context : Activity, method: (code: Int) -> Int)  {

     }



    fun showVideo(dg: LodingDg?, type: Int, adPostion: String, context: Activity, method: (code: Int) -> Int) {
            // Replaces any earlier dialog held in g_dg; the method callback is not invoked.
            this.g_dg = dg
    }
}
