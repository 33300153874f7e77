/*
 * Receives GPS fixes from LocationManager and keeps those with a reported accuracy under 20
 * metres. Each kept fix is stored as a GPSLocation row in the app database, and its speed and
 * coordinates are copied into LocationUtils.lastLocationJSON. getInstance hands out one shared
 * listener so that registering and removing updates act on the same object. Provider status
 * callbacks only log.
 */
package com.lanmevex.lanmevex.utils

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.util.Log
import com.lanmevex.lanmevex.LanmeVexApp
import org.json.JSONObject

class LanmeVexLocationListener(val app: LanmeVexApp) : LocationListener {
    companion object {
        private var listener: LanmeVexLocationListener? = null

        /**
         * Later calls return the first instance even when passed a different app.
         */
        fun getInstance(app: LanmeVexApp): LanmeVexLocationListener {
            listener?.let {
                return it
            }
            val pListener = LanmeVexLocationListener(app)
            listener = pListener
            return pListener
        }
    }

    private val TAG = "POSLocationListener"

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        Log.e(TAG, "onStatusChanged: " + provider)
    }

    override fun onProviderEnabled(provider: String) {
        Log.e(TAG, "onProviderEnabled: " + provider)
    }

    override fun onProviderDisabled(provider: String) {
        Log.e(TAG, "onProviderDisabled: " + provider)
    }

    override fun onLocationChanged(location: Location) {
        val preferences = Preferences.instance(app)
        if (preferences != null && location.hasAccuracy()) {
            // Accuracy is in metres: 19.5 is stored, while 20.0 or above is dropped. A fix without
            // accuracy never gets here.
            if (location.accuracy < 20f) {
                val terminalShortId = preferences.terminalShortId
                // Without a terminal id neither the row nor the JSON is written.
                if (terminalShortId != null) {
                    val gpsLocation = LocationUtils.gpsLocation(location, terminalShortId)
                    app.db.GPSLocationDao().insert(gpsLocation)
                    // The delivery calls send this last fix with their requests.
                    LocationUtils.lastLocationJSON = JSONObject().put("velocity", location.speed)
                        .put("longitude", location.longitude).put("latitude", location.latitude)
                    Log.e("location change", "lat: " + location.latitude + " lon: " + location.longitude + " accu:" + location.accuracy)
                }
            }
        }
    }
}
