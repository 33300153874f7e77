/*
 * Exercises the current-delivery tab end to end. Each test seeds orders on the backend, has the
 * driver anchor both locations and start a delivery with chosen orders through Service, then opens
 * the main screen on tab 1. Rows are clicked to open the finish or mark-on-the-way dialogs.
 * Assertions read the backend's stored order JSON, the latest toast and the texts on screen.
 */
package com.lanmevex.lanmevex

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.dialogs.FinishDeliveryDialogFragment
import com.lanmevex.lanmevex.dialogs.MarkOrderOnTheWayDialogFragment
import com.lanmevex.lanmevex.fragments.CurrentDeliveryListFragment
import com.lanmevex.lanmevex.fragments.OpenDeliveryListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test

class CurrentDeliveryTest : AppTest() {

    /**
     * The driver has taken the orders into a delivery and opens the current tab.
     */
    private fun currentDelivery(vararg numbers: Int): Pair<LanmeVexActivity, ListView> {
        anchor(downtown, harbour)
        // Each number maps to the first backend order with that order_no; an unknown number throws
        // NoSuchElementException.
        val picked = numbers.map { no -> backend.orders.first { it.getInt("order_no") == no } }
        // Groups the picked orders by location_id into lists of UUIDs: orders 1 at downtown and 2
        // at harbour give two entries of one id each. An id not in UUID form makes fromString
        // throw.
        Service.instance.startDelivery(app, picked.groupBy { it.getString("location_id") }
            .mapValues { (_, l) -> l.map { java.util.UUID.fromString(it.getString("id")) } }, "Dan Driver", null, {})
        // Runs the start call's queued work before the activity is built.
        idle()
        val activity = mainScreen()
        val fragment = tab(activity, 1) as CurrentDeliveryListFragment
        return activity to fragment.requireView().findViewById(R.id.list)
    }

    /**
     * Only laid-out rows are searched; the trailing comma in the prefix stops order 1 from
     * matching a row for order 12.
     */
    private fun row(list: ListView, no: Int) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.order_description).text.startsWith("#K $no,") }

    /**
     * single() fails the test if no attached fragment, or more than one, has that class.
     */
    private fun dialog(activity: LanmeVexActivity, type: Class<out DialogFragment>) =
        activity.supportFragmentManager.fragments.filterIsInstance(type).single().requireDialog()

    private fun finishDialog(activity: LanmeVexActivity, list: ListView, no: Int): android.app.Dialog {
        row(list, no).performClick()
        idle()
        return dialog(activity, FinishDeliveryDialogFragment::class.java)
    }

    @Test
    fun deliveredOrdersLeaveTheList() {
        backend.addOrder(downtown, 1, 20.0)
        backend.addOrder(harbour, 2, 30.0)
        val (activity, list) = currentDelivery(1, 2)
        val screen = texts(activity.findViewById(R.id.viewpager))
        // 20.0 plus 30.0 across two orders shows as 50.00 (2).
        assertTrue(screen.contains("50.00 (2)"))
        assertTrue(screen.any { it.startsWith("start: ") })
        assertEquals(2, list.childCount)

        finishDialog(activity, list, 1).findViewById<Button>(R.id.ok).performClick()
        idle()
        assertEquals("taken", order(1).getString("progress_status"))
        assertEquals(app.getString(R.string.order_delivered, "#K1"), toast())
        // adapter.count follows the data rather than the laid-out rows; one order remains.
        assertEquals(1, list.adapter.count)
    }

    @Test
    fun notDeliveredNeedsAComment() {
        backend.addOrder(downtown, 1, 20.0)
        val (activity, list) = currentDelivery(1)
        val dialog = finishDialog(activity, list, 1)
        dialog.findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.comment_layout).visibility)
        // Whitespace alone counts as no comment: the dialog rejects it with a toast and the order
        // stays on_the_way.
        dialog.findViewById<EditText>(R.id.comment).setText("   ")
        dialog.findViewById<Button>(R.id.ok).performClick()
        idle()
        assertEquals(app.getString(R.string.finish_dialog_client_not_delivered_error), toast())
        assertEquals("on_the_way", order(1).getString("progress_status"))
        dialog.findViewById<EditText>(R.id.comment).setText("Nobody home")
        dialog.findViewById<Button>(R.id.ok).performClick()
        idle()
        assertEquals("hold", order(1).getString("progress_status"))
        assertEquals("Nobody home", order(1).getString("driver_comment"))
        assertEquals(app.getString(R.string.order_not_delivered, "#K1"), toast())
    }

    @Test
    fun anotherPaymentTypeIsSentOnlyWhenChanged() {
        backend.addOrder(downtown, 1, 20.0)
        val (activity, list) = currentDelivery(1)
        val dialog = finishDialog(activity, list, 1)
        // Picks the second spinner entry; the stored first payment then carries credit_card.
        dialog.findViewById<Spinner>(R.id.spinner).setSelection(1)
        dialog.findViewById<Button>(R.id.ok).performClick()
        idle()
        assertEquals("credit_card", order(1).getJSONArray("payments").getJSONObject(0).getString("payment_type"))
    }

    @Test
    fun aLocationThatSendsTextMessagesMarksTheOrderAfterACountdown() {
        harbour.sendTextMessages = true
        backend.addOrder(harbour, 2, 30.0)
        val (activity, list) = currentDelivery(2)
        row(list, 2).performClick()
        idle()
        dialog(activity, MarkOrderOnTheWayDialogFragment::class.java)
        // Moves the clock three seconds so the countdown ends; the dialog must then be gone and
        // the order marked.
        idle(3)
        assertTrue(order(2).getBoolean("marked_on_the_way"))
        assertTrue(activity.supportFragmentManager.fragments.none { it is MarkOrderOnTheWayDialogFragment })
        // After marking, clicking the row again must open the finish dialog; dialog() fails if it
        // does not.
        finishDialog(activity, list, 2)
    }

    @Test
    fun theMapBarStepsThroughTheCurrentDelivery() {
        backend.addOrder(downtown, 1, 20.0)
        backend.addOrder(harbour, 2, 30.0, street = "Harbour Road")
        val (activity, list) = currentDelivery(1, 2)
        val bar = activity.findViewById<View>(R.id.map_info_layout)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(View.VISIBLE, bar.visibility)
        // The expected text is formatted with the default locale's decimal separator, giving 2,
        // 50.00 under an English locale.
        assertEquals(String.format("%d, %.2f", 2, 50.0), text(R.id.orders_info))
        assertEquals("Main Street 1, Springfield", text(R.id.address))
        activity.findViewById<View>(R.id.next).performClick()
        assertEquals("Harbour Road 2, Springfield", text(R.id.address))
        // The navigation button starts a chooser intent whose wrapped EXTRA_INTENT carries the
        // address of the order now shown.
        activity.findViewById<View>(R.id.navigation).performClick()
        assertEquals("https://maps.google.com/maps?daddr=Harbour Road 2,Springfield",
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.data.toString())
        listOf(1, 2).forEach { no ->
            finishDialog(activity, list, no).findViewById<Button>(R.id.ok).performClick()
            idle()
        }
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun aDeliveryFinishedWhileTheScreenIsRecreatedIsKept() {
        backend.addOrder(downtown, 1, 20.0)
        val (activity, list) = currentDelivery(1)
        // OK is clicked and the activity recreated before any idle, so no queued main-looper work
        // has run yet; the backend must still end up recording taken.
        finishDialog(activity, list, 1).findViewById<Button>(R.id.ok).performClick()
        screen.recreate()
        idle()
        assertEquals("taken", order(1).getString("progress_status"))
    }

    @Test
    fun aRefreshWaitsForTheDownloadUnderWay() {
        backend.addOrder(downtown, 1, 20.0)
        val (activity, _) = currentDelivery(1)
        listOf(0, 1).map { tab(activity, it) as com.lanmevex.lanmevex.fragments.AbstractDeliveryList }.forEach { fragment ->
            val before = backend.requests.count { it == "GET orders" }
            fragment.refresh()
            // Two refreshes back to back before idling must cause one GET orders: with n requests
            // before, n+1 after.
            fragment.refresh()
            idle()
            assertEquals(before + 1, backend.requests.count { it == "GET orders" })
        }
    }

    @Test
    fun aReplyWithoutPaymentsOrAStartTimeIsShown() {
        // payments is set to JSON null on the stored order, and the orders reply gains an extra
        // empty delivery object; the list must still show exactly one row and a start label.
        backend.addOrder(downtown, 1, 20.0).put("payments", JSONObject.NULL)
        changeReplies("orders") { reply, _ -> reply.also { it.getJSONObject("data").getJSONArray("deliveries").put(JSONObject()) } }
        val (activity, list) = currentDelivery(1)
        assertEquals(1, list.childCount)
        assertTrue(texts(activity.findViewById(R.id.viewpager)).any { it.startsWith("start: ") })
    }
}
