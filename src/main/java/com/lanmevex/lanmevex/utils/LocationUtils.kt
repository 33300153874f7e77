/*
 * Groups static helpers for device location. They run a permission-gated settings check that can
 * prompt the user to enable location, start and stop GPS updates for the location service, convert
 * a fix into a GPSLocation row, and hold the most recent accepted fix as JSON. Fixes flow from
 * LocationManager into the shared LanmeVexLocationListener, which stores rows built by gpsLocation
 * and writes lastLocationJSON. checkLocation runs from an activity and only touches settings,
 * while startLocation and stopLocation run from the service and register or remove the listener.
 */
package com.lanmevex.lanmevex.utils

import android.Manifest
import android.location.Location
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.lanmevex.lanmevex.LocationService
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.api.objects.GPSLocation
import org.json.JSONObject
import java.util.UUID

/**
 * The private constructor leaves the companion as the only entry point.
 */
class LocationUtils private constructor() {

    companion object {
        /**
         * Null until the listener accepts its first fix; the listener writes it through this
         * public setter.
         */
        var lastLocationJSON: JSONObject? = null

        /**
         * Returns the same value as the property of the same name.
         */
        fun lastLocationJSON(): JSONObject? {
            return lastLocationJSON
        }

        /**
         * Does nothing without fine or coarse permission. Otherwise it asks the settings client
         * whether a high-accuracy request can be met, and a success result is ignored.
         */
        fun checkLocation(activity: LanmeVexActivity) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val locationRequest = LocationRequest()
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // This 100 ms interval only describes the settings check; actual updates come from
                // startLocation.
                locationRequest.interval = 100
                locationRequest.fastestInterval = 100

                val locationSettingsRequest = LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .build()

                val client = LocationServices.getSettingsClient(activity)
                val task = client.checkLocationSettings(locationSettingsRequest)

                // Let the user turn on location settings when the API can resolve it
                task.addOnFailureListener { exception ->
                    if ((exception as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            val resolvable = exception as ResolvableApiException

                            // The system dialog's outcome reaches the activity under
                            // LOCATION_PERMISSION.
                            resolvable.startResolutionForResult(activity, Constants.Common.LOCATION_PERMISSION)
                        } catch (sendException: IntentSender.SendIntentException) {
                            Log.e("LocationUtils", exception.toString(), exception)
                        }

                    }
                }
            }
        }

        fun startLocation(service: LocationService) {
            if (service.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || service.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val locationManager = service.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val app = service.application as LanmeVexApp
                // Updates arrive no more often than every 2000 ms and not for moves under 10 m,
                // and go to the shared listener.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        2000L,
                        10f,
                        LanmeVexLocationListener.getInstance(app))
            }
        }

        fun stopLocation(service: LocationService) {
            if (service.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || service.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val locationManager = service.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val app = service.application as LanmeVexApp
                // Removal matches only because getInstance returns the object registered in
                // startLocation.
                locationManager.removeUpdates(LanmeVexLocationListener.getInstance(app))
            }
        }

        /**
         * Converts a fix into a GPSLocation row.
         */
        fun gpsLocation(location: Location, terminalShortId: String): GPSLocation {
            val latitude = location.latitude
            val longitude = location.longitude
            val speed = location.speed
            // Uses the fix's own timestamp, not the current clock.
            val systemTime = Utils.DEFAULT_DATE_FORMAT.format(location.time)
            // A fresh random id per call, so converting one fix twice yields two distinct ids.
            val uuid = UUID.randomUUID()

            return GPSLocation(
                    latitude,
                    longitude,
                    speed.toDouble(),
                    systemTime,
                    terminalShortId,
                    uuid.toString()
            )
        }
    }
}
