/*
 * Drives the order details screen end to end under Robolectric. An order seeded in the backend
 * with a barcode and an order note is opened from the open-deliveries list, and each detail field
 * is checked against the seeded values. The phone and address views are then clicked to check the
 * dial and map intents. Finally the add action leaves the details and selects the order.
 */
package com.lanmevex.lanmevex

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.lanmevex.lanmevex.fragments.OrderDetailsFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderDetailsTest : AppTest() {

    @Test
    fun detailsShowTheOrderAndSelectIt() {
        // The notes array replaces the empty one that addOrder puts, and the barcode B1 replaces
        // the generated B00001; only the note of type order is expected in current_order_note.
        backend.addOrder(downtown, 1, 20.0).put("barcode", "B1").put("notes", JSONArray().put(JSONObject().put("type", "order").put("content", "Ring twice")))
        anchor(downtown, harbour)
        val activity = mainScreen()
        val openList = tab(activity, 0)
        val list = openList.requireView().findViewById<ExpandableListView>(R.id.expandable_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View?>(R.id.delivery_info) != null }
            .findViewById<View>(R.id.delivery_info).performClick()
        idle()
        val details = activity.supportFragmentManager.findFragmentById(R.id.frame) as OrderDetailsFragment
        val view = details.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        // The expected strings follow addOrder's data: terminal K with order 1, a total of 20.0
        // shown to two places, cashier Anna Cook, status paid and one cash payment of 20.0.
        assertEquals("#K 1", text(R.id.order_no))
        assertEquals("20.00", text(R.id.sum_value))
        assertEquals("Anna Cook", text(R.id.cashier))
        assertEquals("Paid", text(R.id.status))
        assertEquals("Ring twice", text(R.id.current_order_note))
        assertEquals("Cash(20.00)", text(R.id.payment))
        assertEquals("Downtown", text(R.id.location))
        assertEquals("Client 1", text(R.id.client_name_delivery))
        // The spacing is compared exactly: two spaces before the city and one after it.
        assertEquals("Main Street 1  Springfield ", text(R.id.client_delivery_address))
        assertEquals("B1", text(R.id.barcode))
        assertTrue(texts(view.findViewById(R.id.order_details_table_layout)).contains("Pizza"))
        // The action bar title has no space between K and 1, while order_no shows "#K 1".
        assertEquals("#K1", activity.supportActionBar!!.title)
        assertTrue(activity.menu!!.findItem(R.id.action_add).isVisible)

        view.findViewById<View>(R.id.client_delivery_phone).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        view.findViewById<View>(R.id.client_delivery_address).performClick()
        // The started intent carries the navigation intent in EXTRA_INTENT, as a chooser does. Its
        // data joins street and building with a space and puts the city after a comma.
        val navigation = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://maps.google.com/maps?daddr=Main Street 1,Springfield", navigation.data.toString())

        activity.onOptionsItemSelected(activity.menu!!.findItem(R.id.action_add))
        idle()
        // After the add action, R.id.frame is empty, the open list counts one order and the title
        // returns to the app name.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame) == null)
        assertEquals("Orders: 1", openList.requireView().findViewById<TextView>(R.id.orders_count).text.toString())
        assertEquals(app.getString(R.string.app_name), activity.supportActionBar!!.title)
    }
}
