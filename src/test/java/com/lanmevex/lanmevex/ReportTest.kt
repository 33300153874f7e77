/*
 * Checks the cash report on tab 4. The backend builds one report per location from the driver's
 * delivered orders, and the list shows a row per location. A summary row follows only when there
 * are two or more locations. delivered() seeds orders that count as delivered. The function passed
 * to changeReplies rewrites reports/current replies, to test a report without payments, a missing
 * start time and a list that grows on refresh.
 */
package com.lanmevex.lanmevex

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.lanmevex.lanmevex.fragments.ReportDetailsFragment
import com.lanmevex.lanmevex.stubs.Backend
import org.json.JSONObject
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ReportTest : AppTest() {

    private fun delivered(location: Backend.Location, no: Int, total: Double, paymentType: String) {
        // Backend.reports counts only orders of this driver with progress_status taken, so orders
        // made this way appear in a report; both timestamps are set to now.
        backend.addOrder(location, no, total, paymentType).put("driver_id", driver.id).put("progress_status", "taken")
            .put("driver_took_at", Backend.now()).put("driver_delivered_at", Backend.now())
    }

    @Test
    fun theCashReportSplitsPaymentsAndSumsUpTheLocations() {
        delivered(downtown, 1, 20.0, "cash")
        delivered(downtown, 2, 30.0, "credit_card")
        delivered(downtown, 3, 5.0, "cash")
        delivered(harbour, 4, 15.0, "cash")
        anchor(downtown, harbour)
        val list = tab(mainScreen(), 4).requireView().findViewById<ListView>(R.id.list)
        // Two locations give three rows: Downtown, Harbour and the summary.
        assertEquals(3, list.childCount)
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<View>(id)
        fun text(i: Int, id: Int) = (row(i, id) as TextView).text.toString()

        assertEquals("Downtown", text(0, R.id.report_cash_name))
        // Downtown's cash comes from orders 1 and 3: 20.00 + 5.00 = 25.00 in 2 payments. Order 2,
        // paid by credit card, goes to the non-cash section with 30.00.
        assertEquals(listOf("Cash:", "25.00", "(2)"), texts(row(0, R.id.report_cash_entries_layout)))
        assertEquals(listOf("Credit card:", "30.00", "(1)"), texts(row(0, R.id.report_non_cash_entries_layout)))
        // Blank texts are dropped before the comparison, leaving only None in the internal
        // section.
        assertEquals(listOf("None"), texts(row(0, R.id.internal_entries_layout)).filter { it.isNotEmpty() })
        assertEquals("3", text(0, R.id.deliveries_count))
        // The final state counts only cash, 25.00, while the total adds the card payment: 25 + 30
        // = 55.00.
        assertEquals("25.00", text(0, R.id.report_cash_final_state))
        assertEquals("55.00", text(0, R.id.report_cash_final_state_total))

        assertEquals(app.getString(R.string.summary_report), text(2, R.id.report_cash_name))
        // The summary adds Harbour's 15.00 in cash: 25 + 15 = 40.00 over 3 cash payments. It also
        // shows 4 deliveries, 4 payments of any type and a total of 55 + 15 = 70.00.
        assertEquals(listOf("Cash:", "40.00", "(3)"), texts(row(2, R.id.report_cash_entries_layout)))
        assertEquals("4", text(2, R.id.deliveries_count))
        assertEquals("4", text(2, R.id.report_cash_payments_count))
        assertEquals("40.00", text(2, R.id.report_cash_final_state))
        assertEquals("70.00", text(2, R.id.report_cash_final_state_total))
    }

    @Test
    fun oneLocationHasNoSummary() {
        // With Harbour taken from the driver, one location is left, so the list has a single row
        // and no summary.
        driver.locations.remove(harbour)
        delivered(downtown, 1, 20.0, "cash")
        anchor(downtown)
        assertEquals(1, tab(mainScreen(), 4).requireView().findViewById<ListView>(R.id.list).count)
    }

    /**
     * Returns the report objects inside the reply's data array.
     */
    private fun reports(reply: JSONObject) = reply.getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    @Test
    fun aReportWithoutPaymentsStillCountsInTheSummary() {
        delivered(downtown, 1, 20.0, "cash")
        delivered(harbour, 2, 15.0, "cash")
        // Harbour's report arrives without its payments key, so the summary's cash state is
        // Downtown's 20.00 alone, while the row count stays three.
        changeReplies("reports/current") { reply, _ -> reply.also { reports(it).first { r -> r.getString("location_name") == "Harbour" }.remove("payments") } }
        anchor(downtown, harbour)
        val list = tab(mainScreen(), 4).requireView().findViewById<ListView>(R.id.list)
        assertEquals(3, list.childCount)
        assertEquals("20.00", list.getChildAt(2).findViewById<TextView>(R.id.report_cash_final_state).text.toString())
    }

    @Test
    fun aRefreshedListDrawsEachRowForItsOwnReport() {
        driver.locations.add(backend.addLocation("Airport"))
        delivered(downtown, 1, 20.0, "cash")
        var firstLoad = true
        changeReplies("reports/current") { reply, _ ->
            val data = reply.getJSONArray("data")
            // The first load removes Airport's report from the reply; later loads keep it but
            // remove starts_at from the first report.
            if (firstLoad) data.remove(reports(reply).indexOfFirst { it.getString("location_name") == "Airport" })
            else data.getJSONObject(0).remove("starts_at")
            reply
        }
        anchor(downtown, harbour)
        val fragment = tab(mainScreen(), 4) as ReportDetailsFragment
        val list = fragment.requireView().findViewById<ListView>(R.id.list)
        assertEquals(3, list.childCount)
        // Switched off before the refresh, so the second reply keeps Airport's report.
        firstLoad = false
        fragment.refresh()
        idle()
        assertEquals(4, list.adapter.count)
        // Row 2 held the summary before the refresh; after it, the name in that row must not be
        // white, and row 0's start time is empty because its starts_at was removed.
        assertNotEquals(app.getColor(R.color.white), list.getChildAt(2).findViewById<TextView>(R.id.report_cash_name).currentTextColor)
        assertEquals("", list.getChildAt(0).findViewById<TextView>(R.id.report_cash_start_time).text.toString())
    }
}
