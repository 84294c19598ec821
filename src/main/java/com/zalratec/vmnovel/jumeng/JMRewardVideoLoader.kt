/*
 * Requests ad info for a fixed position id from JMSDK. When the result comes back, it either
 * reports a failure or hands the data to JMRewardVideoActivity with the stored callback and reward
 * flag. setSplashAdCallBack must run before the result arrives, or the result is dropped.
 */
package com.zalratec.vmnovel.jumeng

import android.app.Activity

import com.zalratec.vmnovel.XsApp

class JMRewardVideoLoader(activity: Activity, posId: String) {
    private var g_isReward = false
    private val adPlcID: String
    private var splashAdCallBack // 广告回调
            : JMSplashAdCallBack? = null
    private var c_activity: Activity

    /**
     * 处理拉取配置回调：拉取成功则展示激励视频，失败则通知回调
     */

    fun getInfoCb(bean: com.zalratec.vmnovel.jumeng.JMSDKBean?): Int {
        if (splashAdCallBack != null) {
            // A null bean fails with code 0. The method returns 0 on every path.
            if (bean == null) {
                val error = "未初始化"
                splashAdCallBack?.onAdFail(0, error)
            } else {
                JMRewardVideoActivity(XsApp.curContext, bean, splashAdCallBack!!, g_isReward)
            }
        }
        return 0
    }

    /**
     * 加载广告，在需要位置调用
     * 可以提前加载
     */
    fun loadAd(isReward: Boolean) {
        // Stored so that getInfoCb, which runs later, passes this call's flag.
        g_isReward = isReward
        JMSDK.getInstance().getAdsInfoByPos(adPlcID) { this.getInfoCb(it) }
    }

    /**
     * 设置广告回调
     */
    fun setSplashAdCallBack(cb: com.zalratec.vmnovel.jumeng.JMSplashAdCallBack) {
        splashAdCallBack = cb;
    }

    init {
        this.adPlcID = posId
        c_activity = activity
    }
}
