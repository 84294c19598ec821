/*
 * Wraps one feed ad as a list item. The constructor stores the ad, its logo bitmap and the ad
 * position in fields the item layout reads. The bound command registers the item's root ViewGroup
 * with the ad SDK once the view exists. The interaction listener then posts click and show logs
 * through LogUpUtils at most once per registration. AdManager.apiAdBack, by contrast, runs on
 * every click and show callback.
 */
package com.zalratec.vmnovel.ui.commonvm

import android.databinding.ObservableField
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.zalratec.vmnovel.a0b923820dcc509autils.LogAdSource
import com.zalratec.vmnovel.a0b923820dcc509autils.LogAdType
import com.zalratec.vmnovel.a0b923820dcc509autils.LogType
import com.zalratec.vmnovel.a0b923820dcc509autils.LogUpUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import com.zalratec.vmnovel.a0b923820dcc509autils.manager.AdManager

import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.MultiItemViewModel

class ManisItemVM : MultiItemViewModel<BaseViewModel<*>> {

    /**
     * These are observable fields so that data binding in the item layout can read them.
     */
    var ttFeedAd: ObservableField<TTFeedAd> = ObservableField()
    var adLogo: ObservableField<Bitmap> = ObservableField()
    var adPosition: String

    var currentView: BindingCommand<View>

    constructor(viewModel: BaseViewModel<*>, ttFeedAd: TTFeedAd, adPosition: String) : super(viewModel) {
        this.ttFeedAd.set(ttFeedAd)
        // The logo is copied at construction time, so the layout shows the bitmap the ad had then.
        adLogo.set(ttFeedAd.adLogo)
        this.adPosition = adPosition

        currentView = BindingCommand(object : BindingConsumer<View> {
            override fun call(view: View?) {
                // Any view that is not a ViewGroup is ignored, because registration needs a
                // container.
                if (view !is ViewGroup)
                    return
                registerAd(view)
            }
        })
    }

    fun registerAd(viewGroup: ViewGroup) {
        // The whole item container is the only click view, so a tap anywhere on it counts as an ad
        // click.
        val clickViews = ArrayList<View>()
        clickViews.add(viewGroup)
        // This list is left empty, so no view is registered as a creative view.
        val creativeViews = ArrayList<View>()
        // The !! relies on the field still holding the ad set in the constructor. Each call
        // creates a new listener with fresh flags, so binding the view again can post the logs
        // again.
        ttFeedAd.get()!!.registerViewForInteraction(viewGroup, clickViews, creativeViews, object : TTNativeAd.AdInteractionListener {
            // click and show are each logged only once per item
            var clickUp = false
            var showUp = false

            override fun onAdClicked(view: View, ad: TTNativeAd?) {
                if (ad != null && !clickUp) {
                    clickUp = true
                    MLog.e("广告 onAdClicked" + ad.getTitle() + "被点击")
                    LogUpUtils.postAdInfoLog(LogType.CLICK, adPosition, LogAdSource.CSJ, LogAdType.INFO)
                }
                // This call sits outside the once-only guard, so it runs on every click, even when
                // ad is null.
                AdManager.apiAdBack("12", 1)
            }

            override fun onAdCreativeClick(view: View, ad: TTNativeAd?) {
                if (ad != null) {
                    // Creative clicks are only written to the local log and are not posted.
                    MLog.e("广告 onAdCreativeClick" + ad.getTitle() + "被点击")
                }
            }

            override fun onAdShow(ad: TTNativeAd?) {
                if (ad != null && !showUp) {
                    showUp = true
                    LogUpUtils.postAdInfoLog(LogType.SHOW, adPosition, LogAdSource.CSJ, LogAdType.INFO)
                }
                // Like the click callback, this runs on every show event, but without the second
                // argument that the click call passes.
                AdManager.apiAdBack("12")
            }
        })
    }
}
