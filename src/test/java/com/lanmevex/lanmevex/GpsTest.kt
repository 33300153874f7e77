/*
 * Feeds simulated GPS fixes to the location service and checks that a coarse fix is dropped, an
 * accurate one is stored and exposed as the latest-location JSON, and the stored row is uploaded
 * and deleted once the upload interval has passed.
 */
package com.lanmevex.lanmevex

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.lanmevex.lanmevex.utils.LocationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GpsTest : AppTest() {

    /**
     * Only accuracy, latitude and fix time vary between calls; the speed of 4.5 comes back later
     * as the "velocity" field.
     */
    private fun fix(accuracy: Float, latitude: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; longitude = 21.01; speed = 4.5f; this.accuracy = accuracy; this.time = time
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun accurateFixesAreStoredAndSent() {
        anchor(downtown)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildService(LocationService::class.java).create()
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

        // At accuracy 35 no row is written, which the next assertion depends on.
        locationManager.simulateLocation(fix(35f, 52.20, 1_699_999_990_000L))
        idle()
        assertTrue(app.db.GPSLocationDao().getAll().isEmpty())

        idle(3)
        locationManager.simulateLocation(fix(5f, 52.23, 1_700_000_000_000L))
        idle()
        val row = app.db.GPSLocationDao().getAll().single()
        assertEquals("T1", row.terminal_short_id)
        assertEquals("2023-11-14T22:13:20.000Z", row.created_at)
        assertEquals("4.5", LocationUtils.lastLocationJSON!!.getString("velocity"))
        assertEquals("52.23", LocationUtils.lastLocationJSON!!.getString("latitude"))

        idle(LocationService.UPLOAD_INTERVAL / 1000)
        // One idle pass may not finish the upload, so the loop sleeps 20 ms and idles again until
        // the table empties or 5 seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (app.db.GPSLocationDao().getAll().isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(app.db.GPSLocationDao().getAll().isEmpty())
        // The route node the backend received shares the stored row's id.
        assertEquals(row.id, backend.routeNodes.single().getString("id"))
    }
}
