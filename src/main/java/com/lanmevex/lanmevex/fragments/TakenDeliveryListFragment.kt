/*
 * Shows the driver's taken deliveries as a list that loads more pages as the user scrolls, and can
 * be reset by pulling to refresh. Each request goes through Service.pullHistory. On success, the
 * new orders are merged into the shared orders list, which the adapter displays. On failure, the
 * error callback rolls the page counter back. The downloading flag keeps requests from
 * overlapping, and hasNextPage decides whether reaching the bottom fetches another page. Tapping a
 * row opens OrderDetailsFragment on top of this list.
 */
package com.lanmevex.lanmevex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.databinding.FragmentTakenDeliveryListBinding
import com.lanmevex.lanmevex.fragments.adapters.TakenDeliveryAdapter
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils
import androidx.fragment.app.Fragment

/**
 * Page size used to guess whether more pages exist: a response with 5 orders sets hasNextPage,
 * while 3 orders clears it.
 */
const val ORDERS_PER_PAGE = 5

class TakenDeliveryListFragment : Fragment() {

    private var _binding: FragmentTakenDeliveryListBinding? = null
    private lateinit var deliveryAdapter: TakenDeliveryAdapter
    /**
     * One-based page requested by pullOrders. Scrolling raises it, refresh resets it to 1, and a
     * failed request lowers it.
     */
    var page: Int = 1
    /**
     * Set when a request starts and cleared by either callback. Refresh and the scroll listener do
     * nothing while it is true.
     */
    var downloading: Boolean = false
    var hasNextPage: Boolean = false

    val type: DeliveryStatus = DeliveryStatus.taken
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and add
     * rather than reassigned.
     */
    var orders: MutableList<Order> = mutableListOf()

    /**
     * Throws if accessed while _binding is null, that is, before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    /**
     * Clears the rows and notifies the adapter before fetching, so old orders disappear at once
     * and page 1 is loaded fresh.
     */
    val refresh: () -> Unit = {
        if(!downloading){
            page = 1
            orders.clear()
            deliveryAdapter.notifyDataSetChanged()
            pullOrders()
        }
    }

    /**
     * Clears the downloading flag and steps back to the page before the one that failed, so paging
     * retries it and refresh works again, and shows the empty label because nothing was loaded.
     */
    private val callbackError = { error: SyncFailure ->
        Utils.hideLoader(binding.progress.progressLayout)
        binding.withoutItemsLabel.visibility = View.VISIBLE
        binding.swiperefresh.isRefreshing = false
        BaseActivity.callBack(error)
        downloading = false
        if (page > 1) page -= 1
    }

    /**
     * The order travels serialized under "bundle_order". It is added over R.id.frame with a
     * back-stack entry, so Back returns to this list.
     */
    private val callBackDetails: (Order) -> Unit = { order ->
        val fragment = OrderDetailsFragment()
        val bundle = Bundle()
        bundle.putSerializable("bundle_order", order)
        fragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.frame, fragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    private val listScrollListener = object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        }

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {
            // True once the last row is visible, for example first 3 plus 2 visible equals 5
            // total. The nonzero check stops an empty list from triggering a load.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                if(!downloading && hasNextPage){
                    page += 1
                    pullOrders()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentTakenDeliveryListBinding.inflate(inflater, container, false)
        binding.swiperefresh.setOnRefreshListener {
            binding.swiperefresh.isRefreshing = true
            refresh()
        }
        binding.listView.setOnScrollListener(listScrollListener)
        pullOrders()
        binding.withoutItemsLabel.text = getString(R.string.without_items_taken)
        val db = (this.requireActivity().application as LanmeVexApp).db
        val bistroLocations = db.bistroLocationDao().getAll()
        // Any stored bistro location sets this flag for the adapter.
        val multipleLocations = bistroLocations.isNotEmpty()

        deliveryAdapter = TakenDeliveryAdapter(
            requireContext(), 0, orders, multipleLocations, callBackDetails)

        binding.listView.adapter = deliveryAdapter

        return binding.root
    }

    /**
     * Skips orders the list already contains, as judged by Order equality, so an overlapping page
     * adds no duplicate rows.
     */
    private fun initAdapter(data: List<Order>) {
        data.forEach {
            if(!orders.contains(it)){
                orders.add(it)
            }
        }
        if (isAdded)
            deliveryAdapter.notifyDataSetChanged()
    }

    fun pullOrders() {
        binding.withoutItemsLabel.visibility = View.GONE
        Utils.showLoader(binding.progress.progressLayout)
        downloading = true
        // When detached, returns without sending a request.
        val activity = activity ?: return
        Service.instance.pullHistory(
            activity.application as LanmeVexApp,
            type,
            page,
            { data: List<Order> ->
                // A full page means more orders may follow
                hasNextPage = ORDERS_PER_PAGE == data.size
                refreshCallback(data)
                // Cleared only after the merge, so a scroll event fired by the new rows cannot
                // start the next page early.
                downloading = false
            },
            callbackError
        )
    }

    /**
     * Does nothing once the fragment is detached, so a late response never touches the view. The
     * empty label depends on the whole merged list, not just this page.
     */
    private fun refreshCallback(data: List<Order>) {
        if (isAdded) {
            Utils.hideLoader(binding.progress.progressLayout)
            initAdapter(data)
            binding.swiperefresh.isRefreshing = false
            binding.withoutItemsLabel.visibility =
                if (orders.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
