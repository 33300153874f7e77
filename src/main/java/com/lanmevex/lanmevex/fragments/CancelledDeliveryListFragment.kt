/*
 * Lists held orders one page at a time. pullOrders asks Service.pullHistory for the current page
 * with DeliveryStatus.hold and merges the results into orders, the same list the adapter displays.
 * The scroll listener advances page when the last row shows, and refresh clears everything and
 * restarts at page 1. The downloading flag blocks overlapping loads, and the error callback steps
 * page back so the failed page can be requested again. Tapping an order opens OrderDetailsFragment
 * on top of this list.
 */
package com.lanmevex.lanmevex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.Fragment

import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.FragmentTakenDeliveryListBinding
import com.lanmevex.lanmevex.fragments.adapters.CancelledDeliveryAdapter
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils

class CancelledDeliveryListFragment : Fragment(){
    private var _binding: FragmentTakenDeliveryListBinding? = null
    /**
     * Only usable after onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var deliveryAdapter: CancelledDeliveryAdapter
    var downloading: Boolean = false
    var hasNextPage: Boolean = false
    val type = DeliveryStatus.hold
    var orders : MutableList<Order> = mutableListOf()
    var page: Int = 1

    private val callbackError = fun (e: SyncFailure) {
        Utils.hideLoader(binding.progress.progressLayout)
        binding.withoutItemsLabel.visibility = View.VISIBLE
        binding.swiperefresh.isRefreshing = false
        BaseActivity.callBack.invoke(e)
        // Clearing the flag and stepping back a page lets a later scroll retry the page that failed.
        this.downloading = false
        if (this.page > 1) this.page -= 1

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentTakenDeliveryListBinding.inflate(inflater, container, false)

        val root: View = binding.root

        binding.swiperefresh.setOnRefreshListener { refresh.invoke() }
        binding.listView.setOnScrollListener(this.listScrollListener)

        pullOrders()

        binding.withoutItemsLabel.text = getString(R.string.without_items_cancel)

        // The adapter holds this same orders list, so later adds and clears show up once
        // notifyDataSetChanged is called; the fourth argument is true when the bistro location
        // table has any rows.
        this.deliveryAdapter = CancelledDeliveryAdapter(requireContext(), 0, this.orders, !(requireActivity().application as LanmeVexApp).db.bistroLocationDao().getAll().isEmpty(), callBackDetails)
        this.binding.listView.adapter = this.deliveryAdapter

        return root
    }

    /**
     * Clears the shared list and notifies the adapter before fetching, so stale rows vanish while
     * page 1 reloads.
     */
    val refresh: () -> Unit = {
        this.page = 1
        this.orders.clear()
        this.deliveryAdapter.notifyDataSetChanged()
        pullOrders()
    }

    private val callBackDetails: (Order) -> Unit = {orderDelivery ->
      activity?.supportFragmentManager?.beginTransaction()?.add(R.id.frame, OrderDetailsFragment().apply {
            arguments = Bundle().apply {
                // The order travels as a Serializable under "bundle_order";
                // commitAllowingStateLoss lets the transaction go through even after state has
                // been saved.
                putSerializable("bundle_order",  orderDelivery)
            }
        })?.addToBackStack(null)?.commitAllowingStateLoss()
    }

    private fun initAdapter(data: List<Order>) {
        for (order in data) {
            // Skips orders already present by equality, so a page fetched again does not duplicate
            // rows.
            if (!this.orders.contains(order)) {
                this.orders.add(order)
            }
        }
        //Check fragment attachment to avoid crash
        if(isAdded) this.deliveryAdapter.notifyDataSetChanged()
    }

    private fun refreshCallback( data: List<Order>) {
        // Results arrive asynchronously and may land after the fragment has detached, when
        // touching the binding or views is not allowed.
        if(isAdded) {
            Utils.hideLoader(binding.progress.progressLayout)
            this.initAdapter(data)
            binding.swiperefresh.isRefreshing = false
            binding.withoutItemsLabel.visibility = if (this.orders.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun pullOrders(){
        if(isAdded) {
            binding.withoutItemsLabel.visibility = View.GONE
            Utils.showLoader(binding.progress.progressLayout)
            this.downloading = true
            Service.instance.pullHistory(activity?.application as LanmeVexApp, type, this.page, {
                // A full page implies more may follow: if ORDERS_PER_PAGE is 10, a page of 10 sets
                // this true and a page of 7 sets it false, which stops further scroll loads.
                this.hasNextPage = ORDERS_PER_PAGE == it.size
                this.refreshCallback(it)
                this.downloading = false
            }, callbackError)
        }
    }

    private val listScrollListener: AbsListView.OnScrollListener = object : AbsListView.OnScrollListener {

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // Fires when the last row is visible. For example, first 5, visible 5 and total 10
            // gives 10 == 10. A total of 0 is excluded so an empty list does not trigger loads.
            // The downloading check keeps repeated onScroll calls from requesting the same page
            // twice.
            if (((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0 && !downloading && hasNextPage)) {
                page++
                pullOrders()
            }
        }
    }
}
