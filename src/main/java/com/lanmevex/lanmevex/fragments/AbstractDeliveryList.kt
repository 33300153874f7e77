/*
 * Provides shared paging state for delivery-list fragments: the accumulated orders, the current
 * page, whether another page exists and whether a download is in flight. While the view exists it
 * listens for the "sync_on_demand_pusher" broadcast through an EventBroadcastReceiver, registering
 * in onCreateView and unregistering in onDestroyView. Subclasses supply selection, refresh, result
 * handling and barcode lookup.
 */
package com.lanmevex.lanmevex.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.request.order.OrderAndDeliveryContainer
import com.lanmevex.lanmevex.utils.EventBroadcastReceiver

abstract class AbstractDeliveryList : Fragment() {

    var downloading: Boolean = false

    val ORDERS_PER_PAGE : Int = 10

    var orders : MutableList<Order> = mutableListOf()

    var page: Int = 1

    var hasNextPage : Boolean = false

    private lateinit var eventBroadcastReceiver: EventBroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("sync_on_demand_pusher")
        eventBroadcastReceiver = EventBroadcastReceiver(this)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            requireContext(), eventBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onCreateView; leaving the receiver registered would keep
        // this fragment reachable after its view is gone.
        context?.unregisterReceiver(eventBroadcastReceiver)
    }


    abstract fun isSelectedOrder(order: Order): Boolean

    abstract fun refresh()

    abstract fun refreshList()

    abstract fun refreshCallback(data: OrderAndDeliveryContainer, clear: Boolean)

    abstract fun checkOrderByBarcode(barcode : String)

}
