/*
 * One process-wide instance, built on the application context, reports position through one
 * listener at a time. getLngAndLat prefers the network provider to GPS and hands over the last
 * known fix right away. It then registers one shared system listener, which forwards changes while
 * resultListener is set. removeListener clears the listener and unregisters, so each getLngAndLat
 * needs a matching removeListener to stop the updates.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.content.ContextCompat

/**
 * The device's position: the last known one at once, then the changes the location service
 * reports until removeListener.
 */
class GPSUtils private constructor(context: Context) {

    interface OnLocationResultListener {
        fun onLocationResult(location: Location)
        fun OnLocationChange(location: Location)
    }

    /**
     * Only the application context is kept, so holding the singleton does not keep a screen alive.
     */
    private val context: Context = context.applicationContext
    private val locationManager: LocationManager? =
        this.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private var resultListener: OnLocationResultListener? = null

    /**
     * Created once and reused for every registration, so removeUpdates in removeListener finds the
     * same object that was registered.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            resultListener?.OnLocationChange(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    /**
     * Gives the last known position to the listener (when there is one) and has it told of later
     * changes. Without a location permission or provider nothing is reported.
     */
    @SuppressLint("MissingPermission")
    fun getLngAndLat(listener: OnLocationResultListener) {
        val manager = locationManager ?: return
        if (!hasPermission()) return
        val provider = when {
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            else -> return
        }
        // The listener is stored before the first fix is sent, so updates reach whichever listener
        // the latest call passed.
        resultListener = listener
        manager.getLastKnownLocation(provider)?.let { listener.onLocationResult(it) }
        // Updates come at most once a minute and only after a move of at least 100 metres. This
        // overload delivers them on the calling thread's looper, so it needs a looper thread such
        // as the main one.
        manager.requestLocationUpdates(provider, 60 * 1000L, 100f, locationListener)
    }

    /** Stops the updates; the listener is told nothing more. */
    fun removeListener() {
        resultListener = null
        locationManager?.removeUpdates(locationListener)
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: GPSUtils? = null

        @JvmStatic
        fun getInstance(context: Context): GPSUtils {
            return instance ?: synchronized(this) {
                instance ?: GPSUtils(context).also { instance = it }
            }
        }
    }
}
