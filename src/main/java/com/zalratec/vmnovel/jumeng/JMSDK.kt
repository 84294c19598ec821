/*
 * Fetches ad info for a tag id from a remote endpoint and hands the result to one stored callback
 * through a Handler. initSdk stores the app id and key and creates that Handler. getAdsInfoByPos
 * then stores the callback, posts app and device parameters, caches the reply or a null in data,
 * and messages the Handler, which invokes the callback. is2String is a separate helper that turns
 * a stream into text.
 */
package com.zalratec.vmnovel.jumeng

import android.app.Application
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.a0b923820dcc509adata.network.BookApi
import com.zalratec.vmnovel.a0b923820dcc509autils.FunUtils
import com.zalratec.vmnovel.a0b923820dcc509autils.MLog
import rx.Subscriber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.util.HashMap

object JMSDK {
    var m_appid: String=""
    var m_key: String=""
    var data: JMSDKBean? = null
    /**
     * Only the latest callback is kept, so if a second request starts before the first replies,
     * both replies go to the newer callback.
     */
    var mMethod: ((JMSDKBean?) -> Int)? = null
    fun getAdsInfoByPos(tag_id: String,method: (JMSDKBean?) -> Int) {
        // With no app id from initSdk, the callback gets the cached data at once; that is null (the
        // callback's failure path) if no fetch has succeeded yet.
        if(TextUtils.isEmpty(m_appid)) {
            method(data)
            return
        }
        mMethod=method
        val ver=AppUtils.getAppVersionCode().toString()
        val map=HashMap<String,String?>()
        map.put("app_id",FunUtils.getAppID())
        map.put("version",ver)
        map.put("channel",XsApp.getInstance().channelName)
        map.put("tag_id",tag_id)
        map.put("system","Android")
        map.put("device_id","" + DeviceUtils.getAndroidID())
        map.put("mob_model",Build.MODEL)
        map.put("os_version",Build.VERSION.RELEASE)
        MLog.e("Params",map.toString())
        // The app_id sent here comes from FunUtils, not m_appid; m_appid only decides whether a
        // request is made.
        val f = BookApi.getInstanceADS().AdsGet(FunUtils.retrofit_post_json(map))
        f.subscribe(object : Subscriber<JMSDKBean>() {
            override fun onError(e: Throwable?) {
                // Clearing the cache here means later calls made without an app id also get null.
                data=null
                MLog.e("==========>>>> JM广告接口 ", e!!.message)
                handler2!!.sendEmptyMessage(1239999)
            }
            override fun onNext(bean: JMSDKBean?) {
                data=bean
                MLog.e("==========>>>> JM广告接口 "+GsonUtils.toJson(bean))
                handler2!!.sendEmptyMessage(1239999)
            }
            override fun onCompleted() {
            }
        })
    }
    var handler2: Handler? = null

    fun initSdk(application: Application, appid: String, key: String) {
        m_appid=appid
        m_key=key
        // The Handler binds to the looper of the thread that calls initSdk, so the callback runs
        // on that thread; repeated calls keep the first Handler.
        if (handler2 == null) {
            // Hands the fetched ad data to the pending callback
            handler2 = Handler(Handler.Callback {
                // A failed fetch left data null, which the callback takes as a failure.
                mMethod?.invoke(data)
                true
            })
        }
    }
    fun getInstance(): JMSDK {
        return JMSDK
    }
    /**
     * Lines are joined without separators, so "a\nb" becomes "ab", and the result is trimmed of
     * characters up to and including space at both ends.
     */
    fun is2String(asd: InputStream?): String {
        var line: String? = ""
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(InputStreamReader(asd, "utf-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val stringBuilder = StringBuilder()

        while (true) {
            try {
                // On IOException reading stops and the text read so far is returned.
                line = bufferedReader!!.readLine()
                if (line == null) {
                    break
                }
            } catch (e: IOException) {
                e.printStackTrace()
                break
            }
            stringBuilder.append(line)
        }
        return stringBuilder.toString().trim { it <= ' ' }
    }
}
