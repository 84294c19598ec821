/*
 * Receives the location fix requested in XsApp.initSdks and copies its longitude and latitude into
 * the app's fields, which stay at 0.00 until a result arrives; later location changes are ignored.
 */
package com.zalratec.vmnovel;

import android.location.Location;

import com.zalratec.vmnovel.a0b923820dcc509autils.GPSUtils;

class LocationResultListener implements GPSUtils.OnLocationResultListener {

    @Override
    public void onLocationResult(Location location) {
        app.longitude = location.getLongitude();
        app.latitude = location.getLatitude();
    }

    @Override
    public void OnLocationChange(Location location) {

    }

    // Field reference to the enclosing XsApp instance
    final XsApp app;

    LocationResultListener(XsApp app) {
        this.app = app;
    }
}
