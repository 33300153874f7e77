package com.lanmevex.lanmevex

import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.lanmevex.lanmevex.dialogs.StartDeliveryDialogFragment
import com.lanmevex.lanmevex.fragments.OpenDeliveryListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OpenOrdersTest : AppTest() {

    private fun rows(list: ExpandableListView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View?>(R.id.order_description) != null }

    private fun row(list: ExpandableListView, no: Int) = rows(list).first {
        it.findViewById<TextView>(R.id.order_description).text.startsWith("#K $no,")
    }

    @Test
    fun paidReadyOrdersAreTakenIntoADelivery() {
        backend.addOrder(downtown, 1, 20.0)
        backend.addOrder(downtown, 2, 12.5, status = "open")
        backend.addOrder(harbour, 3, 30.0, paymentType = "credit_card")
        anchor(downtown, harbour)
        val activity = mainScreen()
        val fragment = tab(activity, 0) as OpenDeliveryListFragment
        val list = fragment.requireView().findViewById<ExpandableListView>(R.id.expandable_list)
        assertEquals(listOf("Downtown (2):", "Harbour (1):"), (0 until list.childCount).map { list.getChildAt(it) }
            .filterIsInstance<TextView>().map { it.text.toString() })
        assertEquals(3, rows(list).size)

        row(list, 2).performClick()
        assertEquals(app.getString(R.string.order_is_waiting_for_payment), snackbar(activity))
        row(list, 1).performClick()
        row(list, 3).performClick()
        idle()
        val bottom = fragment.requireView()
        assertEquals("Orders: 2", bottom.findViewById<TextView>(R.id.orders_count).text.toString())
        assertEquals("Sum: 50.00", bottom.findViewById<TextView>(R.id.price).text.toString())

        bottom.findViewById<Button>(R.id.start_delivery).performClick()
        idle()
        assertEquals(listOf("on_the_way", "completed", "on_the_way"), backend.orders.map { it.getString("progress_status") })
        assertEquals(1, backend.deliveries.size)
        assertEquals(1, rows(list).size)
    }
}
