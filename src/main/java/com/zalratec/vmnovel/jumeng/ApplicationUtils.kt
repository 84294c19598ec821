/*
 * Lets the JM ad code check for an installed package and open a link in whatever app the system
 * resolves for it. It keeps no state, and getInstance returns the object itself.
 */
package com.zalratec.vmnovel.jumeng

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Helpers for the apps that a JM ad points to.
 */
object ApplicationUtils {

    fun getInstance(): ApplicationUtils {
        return ApplicationUtils
    }

    /**
     * Whether an app with this package name is installed.
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        val packages = context.packageManager.getInstalledPackages(0)
        for (info in packages) {
            if (info.packageName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Opens the ad's application link (a deep link or the apk's address) with the app that the
     * system picks for it.
     */
    fun openApplication(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets a non-activity context start it; any failure, such as no app for the
            // link, is swallowed and nothing opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
