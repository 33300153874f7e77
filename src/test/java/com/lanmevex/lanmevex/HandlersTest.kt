/*
 * Calls each reply handler directly with a hand-built Result and records what it reports through
 * onError. This pins how a server refusal code maps to a failure type, shows that a true status
 * without data still fails, and covers how transport errors are handled. Each handler is a
 * function of request, response and result, and none of them is sent here, so every outcome
 * follows from the Result argument alone.
 */
package com.lanmevex.lanmevex

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.OrderByCodeHandler
import com.lanmevex.lanmevex.api.PullDeliveryHandler
import com.lanmevex.lanmevex.api.PullHistoryHandler
import com.lanmevex.lanmevex.api.PullLocationHandler
import com.lanmevex.lanmevex.api.PullReportHandler
import com.lanmevex.lanmevex.api.RefreshLocationHandler
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.AnchorHandler
import com.lanmevex.lanmevex.api.DeliverOrderHandler
import com.lanmevex.lanmevex.api.MarkOrderOnTheWayHandler
import com.lanmevex.lanmevex.api.StartDeliveryHandler
import com.lanmevex.lanmevex.api.UpdateLocationsHandler
import com.lanmevex.lanmevex.api.UserCredentials
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.net.URL

/**
 * The reply handlers' status and code rules that the screens rely on.
 */
class HandlersTest : AppTest() {
    private val request = Fuel.get("https://api.driver-backend.example/api/driver/x")
    private val response = Response(URL("https://api.driver-backend.example/api/driver/x"))
    /**
     * JUnit makes a fresh instance for each test, so this list starts empty in every test and
     * collects failure types in call order.
     */
    private val failures = mutableListOf<SyncFailureType>()
    private val onError: (SyncFailure) -> Unit = { failures.add(it.type) }
    private val offline = Result.error(FuelError.wrap(IOException("offline")))

    /**
     * Reified T lets one helper parse a reply, with the app's own mapper, into whichever response
     * class the receiving handler expects.
     */
    private inline fun <reified T> reply(json: String): T = Service.mapper.readValue(json, T::class.java)

    @Test
    fun aRefusalIsTypedByItsCode() {
        PullLocationHandler({ _, _ -> }, UserCredentials("a@b.c", null), onError)(request, response, Result.success(reply("""{"status":false,"code":"credentials_not_found"}""")))
        // The code "token_expired" becomes the type expired rather than a type of the same name.
        RefreshLocationHandler({}, onError)(request, response, Result.success(reply("""{"status":false,"code":"token_expired"}""")))
        UpdateLocationsHandler({}, onError)(request, response, Result.success(reply("""{"status":false,"code":"location_blocked"}""")))
        PullReportHandler({}, onError)(request, response, Result.success(reply("""{"status":false,"code":"location_unpaid"}""")))
        MarkOrderOnTheWayHandler({}, onError)(request, response, Result.success(reply("""{"status":false,"code":"credentials_not_match"}""")))
        // With no code in the reply the failure type falls back to unknown.
        DeliverOrderHandler({}, onError)(request, response, Result.success(reply("""{"status":false}""")))
        assertEquals(listOf(SyncFailureType.credentials_not_found, SyncFailureType.expired, SyncFailureType.location_blocked,
            SyncFailureType.location_unpaid, SyncFailureType.credentials_not_match, SyncFailureType.unknown), failures)
    }

    @Test
    fun aTrueStatusWithoutDataIsAFailure() {
        var delivered = false
        // A true status with no data still fails and the success callback never runs: without a
        // code the type is unknown, and with a code the code decides it.
        PullDeliveryHandler({ delivered = true }, onError)(request, response, Result.success(reply("""{"status":true}""")))
        PullHistoryHandler({ delivered = true }, onError)(request, response, Result.success(reply("""{"status":true,"code":"location_blocked"}""")))
        assertEquals(false, delivered)
        assertEquals(listOf(SyncFailureType.unknown, SyncFailureType.location_blocked), failures)
    }

    @Test
    fun aFailedRequestIsAConnectionError() {
        var started = false
        // This handler calls back on any successful body, even plain text.
        StartDeliveryHandler({ started = true }, onError)(request, response, Result.success("anything"))
        assertTrue(started)
        StartDeliveryHandler({}, onError)(request, response, offline)
        RefreshLocationHandler({}, onError)(request, response, Result.error(FuelError.wrap(IOException())))
        assertEquals(listOf(SyncFailureType.unknown, SyncFailureType.unknown), failures)
        anchor(downtown)
        val activity = mainScreen()
        // A failed code lookup adds nothing to failures, which stay at two; instead it shows the
        // connection toast and leaves the activity running.
        OrderByCodeHandler({}, onError)(request, response, Result.error(FuelError.wrap(IOException())))
        assertEquals(2, failures.size)
        assertEquals(app.getString(R.string.error_connection), toast())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aRefusedAnchorStoresNothing() {
        var anchored = false
        // A refusal stops before anything is written: no callback, one failure and no preferences
        // row.
        AnchorHandler(UserCredentials("a@b.c", null), emptyList(), app, { anchored = true }, onError, emptyList())(
            request, response, Result.success(reply("""{"status":false,"code":"location_unpaid"}""")))
        assertEquals(false, anchored)
        assertEquals(listOf(SyncFailureType.location_unpaid), failures)
        assertNull(app.db.preferencesDao().getPreferences())
    }
}
