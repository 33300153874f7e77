/*
 * Feeds data messages straight to DirectFirebaseMessagingService, each carrying an order's JSON
 * and a location id. The first test checks that a push reloads the open list. The second checks
 * that only some orders raise a notification, counted through the shadowed NotificationManager.
 * The third checks that a new push token is written to the app's shared preferences.
 */
package com.lanmevex.lanmevex

import android.app.NotificationManager
import android.content.Context
import android.widget.ExpandableListView
import com.google.firebase.messaging.RemoteMessage
import com.lanmevex.lanmevex.api.DirectFirebaseMessagingService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    /**
     * Lazy, so the service is created on first use, inside the test that needs it.
     */
    private val service by lazy { Robolectric.buildService(DirectFirebaseMessagingService::class.java).create().get() }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun push(order: JSONObject, locationId: String) {
        service.onMessageReceived(RemoteMessage(mapOf("order" to order.toString(), "location_id" to locationId)))
        // Lets the work started by the message finish before the test asserts.
        idle()
    }

    @Test
    fun aPushRefreshesTheOpenList() {
        backend.addOrder(downtown, 1, 20.0)
        anchor(downtown)
        val list = tab(mainScreen(), 0).requireView().findViewById<ExpandableListView>(R.id.expandable_list)
        assertEquals(1, list.expandableListAdapter.getChildrenCount(0))
        // The second order exists in the backend before the push arrives, so a reload triggered by
        // the push can find it.
        val order = backend.addOrder(downtown, 2, 12.0)
        push(order, downtown.id)
        assertEquals(2, list.expandableListAdapter.getChildrenCount(0))
        // The single notification carries the delivery_background text in its android.text extra.
        assertEquals(app.getString(R.string.delivery_background), notifications().single().extras.getString("android.text"))
    }

    @Test
    fun onlyANewPaidOrderOfASelectedLocationIsAnnounced() {
        // Each of the first five pushes differs in one way from a plain paid Downtown order. The
        // first is at Harbour, which is not anchored. Order 2 is open, order 3 already has a
        // delivery and order 4 has another driver. Order 5 is in progress while the location's
        // take-order status is enqueued. Only order 6, assigned to this driver, is expected to
        // raise a notification.
        anchor(downtown)
        push(backend.addOrder(harbour, 1, 20.0), harbour.id)
        push(backend.addOrder(downtown, 2, 20.0, status = "open"), downtown.id)
        push(backend.addOrder(downtown, 3, 20.0).put("delivery_id", "d1"), downtown.id)
        push(backend.addOrder(downtown, 4, 20.0).put("driver_id", "someone else"), downtown.id)
        downtown.takeOrderStatus = "enqueued"
        push(backend.addOrder(downtown, 5, 20.0, progress = "in_progress"), downtown.id)
        assertEquals(0, notifications().size)
        push(backend.addOrder(downtown, 6, 20.0).put("driver_id", driver.id), downtown.id)
        assertEquals(1, notifications().size)
    }

    @Test
    fun aNewTokenIsStored() {
        service.onNewToken("token-1")
        // The token is read from the preferences named after LanmeVexApp's class name, under the
        // key token.
        assertEquals("token-1", app.getSharedPreferences(LanmeVexApp::class.java.name, Context.MODE_PRIVATE).getString("token", null))
    }
}
