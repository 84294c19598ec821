/*
 * Loads and shows rewarded, full-screen and interstitial ads from the Kaijia ad SDK for callers
 * that pass an ad position and a callback. Each show path first increments a per-position counter
 * in SPUtils under the key adPostion + "=" + AdMerchant.KJ. It then looks up an ad unit id through
 * FunUtils and builds an SDK ad whose listener reports back to the caller. State is shared on the
 * object: g_dg holds a loading dialog that disDg dismisses, and g_reward and g_full keep the most
 * recently created ad objects. init has to run before any load so that the SDK has its app id.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils.manager

import android.app.Activity
import android.text.TextUtils
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SPUtils
import com.kaijia.adsdk.Interface.KjFullScreenVideoAdInteractionListener
import com.kaijia.adsdk.Interface.RewardVideoADListener
import com.kaijia.adsdk.Tools.KjFullScreenVideoAd
import com.kaijia.adsdk.Tools.KjRewardVideoAD
import com.kaijia.adsdk.center.AdCenter
import com.zalratec.vmnovel.AdMerchant
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509aui.dialog.LodingDg
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog

object AdManagerKJ {


    var g_dg: LodingDg? = null
    /**
     * Clears the reference after dismissing, so later calls from other listener events do nothing.
     */
    fun disDg() {
        if (g_dg != null) {
            g_dg?.disDg()
            g_dg = null
        }
    }

    var g_is_click: Boolean = false

    lateinit var m_method: (Int) -> Int

    var g_full: KjFullScreenVideoAd? = null
    var g_reward: KjRewardVideoAD? = null

    /**
     * Reads the app id configured for this merchant and starts the SDK with the application
     * instance; the start is skipped when the id equals "1".
     */
    fun init() {
        var appid = FunUtils.getAdMerchantCodeId("app_id", AdMerchant.KJ)
        MLog.e("appid == ", appid)
        if (!TextUtils.equals(appid, "1")) {
            AdCenter.getInstance(XsApp.getInstance()).init(XsApp.getInstance(), appid)
        }

    }

    /**
     * Overwrites g_reward before loading, then shows the ad as soon as it is cached. The callback
     * gets 0 on both failure and close, so the argument does not tell the two outcomes apart.
     */
    private fun loadAdReward(codeId: String, context:Activity, method: (Int) -> Int, isShow: Boolean = true) {
        g_reward = KjRewardVideoAD(context, codeId, object : RewardVideoADListener{
            override fun videoAdFailed(message: String?) {
                MLog.e("videoAdFailed", message)
                disDg()
                method.invoke(0)
            }

            override fun videoCached() {
                // Shows through g_reward rather than a local, so it acts on whichever reward ad
                // was stored last.
                g_reward!!.show()
            }

            override fun videoLoadSuccess() {
            }

            override fun videoRewardVerify() {
            }

            override fun videoADShow() {
                // The dialog goes away when the ad appears; failure and close also call disDg, so
                // any of these events closes it.
                disDg()
            }

            override fun videoAdClose() {
                disDg()
                method.invoke(0)
            }

            override fun videoPlayComplete() {
            }

            override fun videoADClick() {
            }
        }, true)
        g_reward!!.load()
    }

    /**
     * Follows the rewarded flow, but the ad is held in a local captured by the listener and never
     * stored in g_full, so show acts on this call's ad. The dialog is dismissed on load success,
     * just before show.
     */
    fun loadFullAd(codeId: String, context:Activity, method: (Int) -> Int, isShow: Boolean = true) {
        var full: KjFullScreenVideoAd? = null
        full = KjFullScreenVideoAd(context, codeId, object : KjFullScreenVideoAdInteractionListener{
            override fun onSkippedVideo() {
            }

            override fun onAdLoadSuccess() {
                disDg()
                full!!.show()
            }

            override fun onAdClose() {
                disDg()
                method.invoke(0)
            }

            override fun onAdVideoClick() {
            }

            override fun onAdShow() {
            }

            override fun onVideoComplete() {
            }

            override fun onFullVideoCached() {
            }

            override fun onFailed(message: String?) {
                MLog.e("onFailed", message)
                disDg()
                method.invoke(0)
            }
        })
        full.load()

    }

    fun loadSplashAd(mCodeId: String, context: Activity, layout: RelativeLayout, method: (Int) -> Int) {
        // Passes the arguments on to kjSplashAt in the order context, code id, layout, callback.
        kjSplashAt.invoke(context, mCodeId, layout, method)
    }

    /**
     * Stores the dialog for the listener callbacks to dismiss, bumps the counter, and then picks
     * the ad unit by the key adPostion + "_" + type. For example, position "read" with type 2
     * increments "read=" + AdMerchant.KJ, looks up "read_2" and loads a full-screen ad; only type
     * 1 loads a rewarded video.
     */
    fun showVideo(dg: LodingDg?, type: Int, adPostion: String, context: Activity, method: (Int) -> Int) {
        g_dg = dg
        var num = SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.KJ, 0)
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.KJ, num + 1)

        var codeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.KJ)
        MLog.e("showVideo", "type==" + type + ",adPostion=" + adPostion + ",codeId=" + codeId)
        if (type == 1) {
            loadAdReward(codeId, context, method)
        } else {
            loadFullAd(codeId, context, method)

        }
    }


    //代美 预加载视频
    fun showDaoMeiVideo(type: Int, adPostion: String, context: Activity, method: (Int) -> Int, dataMethod: (AdData) -> Int) {
        // Preloads instead of showing: once the ad is ready, an AdData carrying the position and a
        // show action goes to dataMethod, and the caller decides when to run it. No dialog is used
        // here, and method still gets 0 on close or failure.
        var codeId = FunUtils.getAdMerchantCodeId(adPostion + "_" + type, AdMerchant.KJ)
        var num = SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.KJ, 0)
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.KJ, num + 1)
        if (type == 1) {
            var reward: KjRewardVideoAD? = null
            reward = KjRewardVideoAD(context, codeId, object : RewardVideoADListener {
                override fun videoRewardVerify() {
                }

                override fun videoPlayComplete() {
                }

                override fun videoADClick() {
                }

                override fun videoLoadSuccess() {
                }

                override fun videoADShow() {
                }

                override fun videoAdClose() {
                    method.invoke(0)
                }

                override fun videoAdFailed(message: String?) {
                    MLog.e("videoAdFailed", message)
                    method.invoke(0)
                }

                override fun videoCached() {
                    var data = AdData()
                    data.setAdPosition(adPostion)
                    // The stored show action keeps the ad created by this call, so a later load
                    // that replaces g_reward does not change which ad it shows.
                    data.setMMethod { reward!!.show() }
                    dataMethod.invoke(data)
                }
            }, true)
            // The object is also kept in g_reward, but the show action handed out above calls the
            // local reward.
            g_reward = reward
            reward!!.load()
        } else {



            var full: KjFullScreenVideoAd? = null
            full = KjFullScreenVideoAd(context, codeId, object : KjFullScreenVideoAdInteractionListener{
                override fun onFullVideoCached() {
                }

                override fun onSkippedVideo() {
                }

                override fun onVideoComplete() {
                }

                override fun onAdShow() {
                }

                override fun onAdVideoClick() {
                }

                override fun onAdClose() {
                    method.invoke(0)
                }

                // This branch reports readiness from onAdLoadSuccess; onFullVideoCached does
                // nothing.
                override fun onAdLoadSuccess() {
                    var data = AdData()
                    data.setAdPosition(adPostion)
                    // Like the reward branch, this keeps the full-screen ad created by this
                    // call, not whichever one was loaded last.
                    data.setMMethod { full!!.show() }
                    dataMethod.invoke(data)
                }

                override fun onFailed(message: String?) {
                    MLog.e("onFailed", message)
                    method.invoke(0)
                }
            })
            g_full = full
            full!!.load()
        }
    }


    /**
     * Unlike the video paths, the code id key is the position alone, with no type suffix. The
     * counter is incremented even when no interstitial is loaded.
     */
    fun showChaPing(adPostion: String, context: Activity) {
        //  根据adPostion来确定是否加载插屏
        var num = SPUtils.getInstance().getInt(adPostion + "=" + AdMerchant.KJ, 0)
        SPUtils.getInstance().put(adPostion + "=" + AdMerchant.KJ, num + 1)
        var codeId = FunUtils.getAdMerchantCodeId(adPostion, AdMerchant.KJ)
        MLog.e("showChaPing", codeId + "," + adPostion)
        // A code id of "1" skips the interstitial, the same value that init checks for the app id.
        if (codeId != "1") {
            kjInterstitialAt(codeId)
        }
    }
}
