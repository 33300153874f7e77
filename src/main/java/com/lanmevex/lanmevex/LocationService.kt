/*
 * Runs while started: location updates begin in onCreate and end in onDestroy through
 * LocationUtils. A main-thread handler runs upload one interval after creation, and each run posts
 * itself again. onDestroy removes the pending run and cancels the coroutine scope, so no upload
 * outlives the service.
 */
package com.lanmevex.lanmevex

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.lanmevex.lanmevex.utils.LocationUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.lanmevex.lanmevex.api.Service as Api

/**
 * Records the driver's GPS fixes while it runs and sends the stored ones to the server at an
 * interval; the rows the server accepted are deleted.
 */
class LocationService : android.app.Service() {
    private val handler = Handler(Looper.getMainLooper())
    private val scope = MainScope()

    private val upload = object : Runnable {
        override fun run() {
            sendCoordinates()
            // Posting again after each send keeps the cycle going until onDestroy removes it.
            handler.postDelayed(this, UPLOAD_INTERVAL)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        LocationUtils.startLocation(this)
        handler.postDelayed(upload, UPLOAD_INTERVAL)
    }

    override fun onDestroy() {
        handler.removeCallbacks(upload)
        scope.cancel()
        LocationUtils.stopLocation(this)
        super.onDestroy()
    }

    private fun sendCoordinates() {
        val app = application as LanmeVexApp
        // A snapshot read before the request; only these rows are deleted on success, so fixes
        // stored meanwhile wait for the next upload.
        val rows = app.db.GPSLocationDao().getAll()
        if (rows.isEmpty()) return
        scope.launch {
            // On failure, or when the status is false, the rows stay and are sent again next
            // interval.
            Api.instance.coordinates(app, Api.mapper.writeValueAsString(rows)).fold(
                { if (it.status) app.db.GPSLocationDao().deleteAll(rows) },
                { })
        }
    }

    companion object {
        /**
         * 30 seconds, in milliseconds.
         */
        const val UPLOAD_INTERVAL = 30_000L
    }
}
