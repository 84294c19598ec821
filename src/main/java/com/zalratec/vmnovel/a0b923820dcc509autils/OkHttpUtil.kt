/*
 * Runs plain GET requests through one shared OkHttp client with a 15 second connect and 30 second
 * read timeout. get blocks the calling thread and returns the body text, while getAds queues the
 * call on OkHttp's own threads and only logs failures. Both return quietly on a null or empty url.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Plain GET requests outside Retrofit: chapter files, and the report urls of ads.
 */
object OkHttpUtil {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The body of a GET on this thread, or null when the request fails or answers no 2xx. */
    fun get(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        return try {
            // execute() blocks, so get must run off the main thread. use closes the response on
            // every path, and any exception, a malformed url included, ends in null.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body()?.string() else null
            }
        } catch (e: Exception) {
            MLog.e("OkHttpUtil", "get $url: $e")
            null
        }
    }

    /** Calls an ad's report url (show or click) in the background; the answer is not read. */
    fun getAds(url: String?) {
        if (url.isNullOrEmpty()) return
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            MLog.e("OkHttpUtil", "bad url $url")
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("OkHttpUtil", "getAds $url: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
