/*
 * Fills the backend stub with finished orders and checks the history tabs of the main screen. Tab
 * 2 lists delivered ("taken") orders and tab 3 lists undelivered ("hold") ones with their
 * comments. A refresh keeps list and adapter counts equal, and a page that failed to load is
 * fetched again on the next layout pass.
 */
package com.lanmevex.lanmevex

import android.widget.ListView
import android.widget.TextView
import com.lanmevex.lanmevex.fragments.CancelledDeliveryListFragment
import com.lanmevex.lanmevex.fragments.TakenDeliveryListFragment
import com.lanmevex.lanmevex.stubs.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryTest : AppTest() {

    /**
     * Orders this driver delivered (taken) or could not deliver (hold), as the server records them.
     */
    private fun finished(no: Int, progress: String, comment: String? = null) {
        // Even numbers go to harbour and odd numbers to downtown, each priced at 10 plus its
        // number, so the orders spread over both locations.
        backend.addOrder(if (no % 2 == 0) harbour else downtown, no, 10.0 + no).put("driver_id", driver.id)
            .put("progress_status", progress).put("driver_delivered_at", Backend.now()).put("driver_comment", comment)
    }

    private fun list(activity: LanmeVexActivity, tab: Int): ListView =
        tab(activity, tab).requireView().findViewById(R.id.list_view)

    @Test
    fun deliveredOrdersArePagedFiveAtATime() {
        (1..7).forEach { finished(it, "taken") }
        finished(8, "hold", "Closed")
        anchor(downtown, harbour)
        val list = list(mainScreen(), 2)
        // Seven taken orders span two pages of five and all seven appear, while the held order 8
        // stays off this tab.
        assertEquals(7, list.adapter.count)
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.delivery_description).text.startsWith("Downtown, ") ||
                row.findViewById<TextView>(R.id.delivery_description).text.startsWith("Harbour, "))
    }

    @Test
    fun notDeliveredOrdersShowTheComment() {
        finished(1, "taken")
        finished(2, "hold", "Nobody home")
        anchor(downtown, harbour)
        val list = list(mainScreen(), 3)
        assertEquals(1, list.adapter.count)
        assertEquals("Nobody home", list.getChildAt(0).findViewById<TextView>(R.id.delivery_comment).text.toString())
    }

    @Test
    fun aRefreshTellsTheListThatItWasEmptied() {
        finished(1, "taken")
        finished(2, "hold", "Closed")
        anchor(downtown, harbour)
        val activity = mainScreen()
        val taken = tab(activity, 2) as TakenDeliveryListFragment
        val cancelled = tab(activity, 3) as CancelledDeliveryListFragment
        taken.refresh()
        cancelled.refresh()
        listOf(taken, cancelled).map { it.requireView().findViewById<ListView>(R.id.list_view) }.forEach {
            // Equal counts show that the list view was told about the emptied and reloaded
            // adapter.
            assertEquals(it.adapter.count, it.count)
        }
    }

    @Test
    fun aPageThatFailedToLoadIsAskedForAgain() {
        (1..7).forEach { finished(it, "taken") }
        anchor(downtown, harbour)
        var offline = true
        changeReplies("history") { reply, request ->
            if (offline && "page=2" in request.url.query.orEmpty()) null.also { offline = false } else reply
        }
        val list = list(mainScreen(), 2)
        // Only the first page of five arrived; the layout pass below asks for page 2 again and
        // brings the count to 7.
        assertEquals(5, list.adapter.count)
        list.requestLayout()
        idle()
        assertEquals(7, list.adapter.count)
    }
}
