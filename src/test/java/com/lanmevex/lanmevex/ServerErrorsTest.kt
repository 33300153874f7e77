/*
 * Checks how the app reacts to refusals and network failures: an access token the backend no
 * longer knows, an unpaid or blocked location, and a Fuel client that throws on every request.
 * Each case is read from the toast shown and from whether the main activity finishes. The last
 * test maps server codes to SyncFailureType values directly.
 */
package com.lanmevex.lanmevex

import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.lanmevex.lanmevex.utils.Constants
import com.lanmevex.lanmevex.utils.SyncFailureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException

class ServerErrorsTest : AppTest() {

    @Test
    fun anExpiredTokenLogsTheDriverOut() {
        anchor(downtown)
        // With the backend's devices cleared, every request with the anchored token is refused as
        // token_expired. The app shows this as a blocked terminal, starts LoginActivity with the
        // log-out flag and finishes.
        backend.devices.clear()
        val activity = mainScreen()
        assertEquals(app.getString(R.string.error_terminal_blocked), toast())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(Constants.Bundle.BUNDLE_LOG_OUT, false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnpaidLocationIsToldWithoutLoggingOut() {
        anchor(downtown)
        // An unpaid location makes the backend refuse with location_unpaid; the toast appears but
        // the activity stays open.
        downtown.paid = false
        val activity = mainScreen()
        assertEquals(app.getString(R.string.error_location_unpaid), toast())
        assertFalse(activity.isFinishing)
        downtown.paid = true
        // paid is restored first because the backend checks unpaid before blocked; the refresh is
        // then refused with location_blocked, shown as the location-off message.
        downtown.blocked = true
        tab(activity, 0).let { (it as com.lanmevex.lanmevex.fragments.OpenDeliveryListFragment).refresh() }
        idle()
        assertEquals(app.getString(R.string.error_location_off), toast())
    }

    @Test
    fun noConnectionIsAConnectionError() {
        anchor(downtown)
        // Every request now throws IOException before any reply exists.
        FuelManager.instance.client = object : Client {
            override fun executeRequest(request: Request): Response = throw IOException("offline")
        }
        val activity = mainScreen()
        assertEquals(app.getString(R.string.error_connection), toast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun serverCodesMapToFailureTypes() {
        assertEquals(SyncFailureType.credentials_not_match, SyncFailureType.getType("credentials_not_match"))
        assertEquals(SyncFailureType.credentials_not_found, SyncFailureType.getType("credentials_not_found"))
        assertEquals(SyncFailureType.location_unpaid, SyncFailureType.getType("location_unpaid"))
        assertEquals(SyncFailureType.location_blocked, SyncFailureType.getType("location_blocked"))
        // Only token_expired maps to expired; the bare string expired and null both give unknown.
        assertEquals(SyncFailureType.expired, SyncFailureType.getType("token_expired"))
        assertEquals(SyncFailureType.unknown, SyncFailureType.getType("expired"))
        assertEquals(SyncFailureType.unknown, SyncFailureType.getType(null))
    }
}
