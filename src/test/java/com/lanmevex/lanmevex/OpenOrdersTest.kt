/*
 * Drives the open-orders tab of the main screen against the backend stub. It covers group headers
 * per location, picking orders with their payment and readiness checks, and the bottom summary. It
 * also covers starting a delivery or adding to one under way, saved collapsed groups, paging, the
 * location-to-orders map, and barcode lookups after the screen is gone. Rows are found by their
 * "#K <number>," description, while group headers are plain TextViews.
 */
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

    /**
     * Group headers carry no order_description view, so this filter keeps only order rows.
     */
    private fun rows(list: ExpandableListView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View?>(R.id.order_description) != null }

    private fun row(list: ExpandableListView, no: Int) = rows(list).first {
        it.findViewById<TextView>(R.id.order_description).text.startsWith("#K $no,")
    }

    @Test
    fun paidReadyOrdersAreTakenIntoADelivery() {
        backend.addOrder(downtown, 1, 20.0)
        // Order 2 has status open and is refused below as waiting for payment; order 3 pays by
        // credit card and can still be picked.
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
        // The sum covers the two picked orders, 20.0 plus 30.0, shown with two decimals.
        assertEquals("Sum: 50.00", bottom.findViewById<TextView>(R.id.price).text.toString())

        bottom.findViewById<Button>(R.id.start_delivery).performClick()
        idle()
        // Both picked orders go on the way and share a single delivery, while order 2 keeps its
        // completed progress and is the one row left.
        assertEquals(listOf("on_the_way", "completed", "on_the_way"), backend.orders.map { it.getString("progress_status") })
        assertEquals(1, backend.deliveries.size)
        assertEquals(1, rows(list).size)
    }

    private fun openList(): Pair<OpenDeliveryListFragment, ExpandableListView> {
        val fragment = tab(mainScreen(), 0) as OpenDeliveryListFragment
        return fragment to fragment.requireView().findViewById(R.id.expandable_list)
    }

    private fun startWithADeliveryUnderWay(button: Int) {
        backend.addOrder(downtown, 1, 20.0)
        backend.addOrder(downtown, 2, 10.0)
        anchor(downtown)
        // Starts a delivery with order 1 directly through the service, so starting order 2 from
        // the screen meets a delivery already under way and opens the dialog.
        com.lanmevex.lanmevex.api.Service.instance.startDelivery(app,
            mapOf(downtown.id to listOf(java.util.UUID.fromString(order(1).getString("id")))), null, null, {})
        idle()
        val (fragment, list) = openList()
        row(list, 2).performClick()
        fragment.requireView().findViewById<Button>(R.id.start_delivery).performClick()
        idle()
        val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<StartDeliveryDialogFragment>().single()
        // The button id passed in decides whether the dialog starts a new delivery or adds to the
        // current one.
        dialog.requireDialog().findViewById<Button>(button).performClick()
        idle()
    }

    @Test
    fun startingANewDeliveryFinishesTheCurrentOne() {
        startWithADeliveryUnderWay(R.id.button_start_new)
        assertEquals(2, backend.deliveries.size)
        // Starting anew ends the first delivery and puts order 2 into the second one.
        assertTrue(backend.deliveries[0].endsAt != null)
        assertEquals(backend.deliveries[1].id, order(2).getString("delivery_id"))
    }

    @Test
    fun anOrderCanBeAddedToTheCurrentDelivery() {
        startWithADeliveryUnderWay(R.id.button_add)
        assertEquals(1, backend.deliveries.size)
        assertEquals(order(1).getString("delivery_id"), order(2).getString("delivery_id"))
    }

    @Test
    fun anOrderNotReadyForTheLocationIsNotTaken() {
        backend.addOrder(downtown, 1, 20.0, progress = "in_progress")
        // Set before anchoring, so downtown accepts in_progress orders while harbour keeps its own
        // take-order status and refuses order 2.
        downtown.takeOrderStatus = "in_progress"
        backend.addOrder(harbour, 2, 20.0, progress = "in_progress")
        anchor(downtown, harbour)
        val (fragment, list) = openList()
        row(list, 2).performClick()
        assertEquals(app.getString(R.string.order_is_waiting_for_completion), snackbar(fragment.requireActivity()))
        row(list, 1).performClick()
        // Picking the ready downtown order reveals the bottom bar.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.bottom_layout).visibility)
    }

    @Test
    fun aCollapsedLocationIsSavedAndNotLoaded() {
        backend.addOrder(downtown, 1, 20.0)
        backend.addOrder(harbour, 2, 20.0)
        anchor(downtown, harbour)
        val (_, list) = openList()
        list.collapseGroup(1)
        idle()
        assertEquals(mapOf("Downtown" to true, "Harbour" to false), app.db.bistroLocationDao().getAll().associate { it.name to it.expanded })
        // The character after "#K " is the order number, so only order 1 from downtown shows while
        // harbour is collapsed; harbour's order appears once the group is expanded again.
        assertEquals(listOf(1), rows(list).map { it.findViewById<TextView>(R.id.order_description).text.toString().substring(3, 4).toInt() })
        list.expandGroup(1)
        idle()
        assertEquals(2, rows(list).size)
    }

    @Test
    fun openOrdersAreLoadedTenAPage() {
        (1..12).forEach { backend.addOrder(downtown, it, 10.0) }
        anchor(downtown)
        val (_, list) = openList()
        // Twelve orders need a second page of ten, and all twelve end up under downtown.
        assertEquals(12, list.expandableListAdapter.getChildrenCount(0))
    }

    @Test
    fun theDeliveryMapsChosenOrdersToEachSelectedLocation() {
        backend.addOrder(downtown, 1, 20.0)
        backend.addOrder(harbour, 2, 20.0)
        anchor(downtown)
        mainScreen()
        val orders = listOf(order(1), order(2)).map { com.lanmevex.lanmevex.api.Service.mapper.readValue(it.toString(), com.lanmevex.lanmevex.api.objects.Order::class.java) }
        // Only downtown is anchored, so harbour's order is left out, and an empty selection still
        // maps downtown to an empty list.
        assertEquals(mapOf(downtown.id to listOf(orders[0].id)), OpenDeliveryListFragment.map(orders.toSet()))
        assertEquals(mapOf(downtown.id to emptyList<java.util.UUID>()), OpenDeliveryListFragment.map(emptySet()))
    }

    @Test
    fun aCodeLookedUpAfterLeavingTheScreenIsDropped() {
        anchor(downtown)
        val fragment = tab(mainScreen(), 0) as OpenDeliveryListFragment
        backend.addOrder(downtown, 1, 20.0)
        fragment.checkOrderByBarcode("B00001")
        fragment.checkOrderByBarcode("NOPE")
        screen.pause().stop().destroy()
        idle()
        // Both lookups reach the backend, although the screen is paused, stopped and destroyed
        // before the next idle.
        assertTrue(backend.requests.containsAll(listOf("GET orders/B00001", "GET orders/NOPE")))
    }
}
