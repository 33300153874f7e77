/*
 * Shows a paged list of the user's current delivery orders and lets the user mark each one on the
 * way or finish its delivery. onCreateView loads bistro locations from the local database, wires
 * the adapter and scroll listener, then calls refresh, which pulls page 1 with clear set. Reaching
 * the end of the list pulls the next page with clear unset. Service.pullDelivery reports success
 * through refreshCallback into initAdapter, which fills the shared orders list and the header
 * labels, and reports failure through callbackError. The downloading flag, page and hasNextPage
 * are shared by these paths so that refresh and scrolling do not start a pull while another is
 * running.
 */
package com.lanmevex.lanmevex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.request.order.OrderAndDeliveryContainer
import com.lanmevex.lanmevex.databinding.FragmentCurrentDeliveryListBinding
import com.lanmevex.lanmevex.dialogs.FinishDeliveryDialogFragment
import com.lanmevex.lanmevex.dialogs.MarkOrderOnTheWayDialogFragment
import com.lanmevex.lanmevex.fragments.adapters.DeliveryAdapter
import com.lanmevex.lanmevex.fragments.adapters.DeliveryHolder
import com.lanmevex.lanmevex.utils.BistroToast
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils
import java.util.Date
import java.util.Locale

class CurrentDeliveryListFragment : AbstractDeliveryList() {
    private var _binding: FragmentCurrentDeliveryListBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Filled in onCreateView from the database. pullOrders sends only these ids, and the adapter
     * is told whether any locations exist.
     */
    lateinit var bistroLocations: List<BistroLocation>
    val type: DeliveryStatus = DeliveryStatus.current
    private lateinit var deliveryAdapter: DeliveryAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentCurrentDeliveryListBinding.inflate(inflater, container, false)
        // Without an activity, the root view is returned before the adapter, the locations and the
        // swipe listener are set up.
        activity?.apply {
            // Reads the application through the static BaseActivity.activity, not through the
            // receiver of this apply block.
            val app = BaseActivity.activity?.application as LanmeVexApp
            bistroLocations = app.db.bistroLocationDao().getAll()
            deliveryAdapter = DeliveryAdapter(
                this,
                0,
                orders,
                bistroLocations.isNotEmpty(),
                callBackOrderDelivered,
                callBackDetails
            )
            binding.list.adapter = deliveryAdapter
            binding.list.setOnScrollListener(listScrollListener)
            Utils.showLoader(binding.progress.progressLayout)
            refresh()
        } ?: return binding.root
        binding.swiperefresh.setOnRefreshListener {
            Utils.showLoader(binding.progress.progressLayout)
            refresh()
        }
        return binding.root
    }

    /**
     * With clear set, the list is replaced as after a refresh. Otherwise the page is appended as
     * after a scroll. A container with null orders returns early and leaves both labels as they
     * were.
     */
    private fun initAdapter(data: OrderAndDeliveryContainer, clear: Boolean) {
        // Make sure the container has orders, so the description only shows if there
        // are orders
        if (data.orders == null) {
            return
        }

        if (clear) {
            orders.clear()
        }

        orders.addAll(data.sortedOrders())
        deliveryAdapter.notifyDataSetChanged()

        if (orders.size > 0) {
            binding.ordersDescription.visibility = View.VISIBLE
            // Create a total price label
            var total = 0.0
            orders.forEach { o ->
                total += o.gross_price_total!!
            }
            // Sums gross_price_total over every loaded order, not just this page. For example,
            // orders of 10.5 and 4.25 show "14.75 (2)".
            binding.ordersDescription.text =
                String.format(Locale.getDefault(), "%.2f (%d)", total, orders.size)
        } else {
            binding.ordersDescription.visibility = View.GONE
        }
        val deliveries = data.deliveries
        if (deliveries == null || deliveries.isEmpty()) {
            binding.deliveryDescription.visibility = View.GONE
        } else {
            binding.deliveryDescription.visibility = View.VISIBLE
            // Find lowest delivery starts_at date from all deliveries to display it
            // among orders
            val earliestDelivery =
                deliveries.minWithOrNull(compareBy {
                    // Deliveries with no starts_at sort with the latest possible date so any dated
                    // delivery wins the minimum.
                    if (it.starts_at == null) Date(Long.MAX_VALUE) else Utils.getDateFromString(it.starts_at)
                })
            if (earliestDelivery != null) {
                // Shows the chosen delivery's start time formatted with HOUR_FORMAT after the
                // "start: " prefix.
                val description = String.format(
                    "start: %s",
                    Utils.HOUR_FORMAT.format(Utils.getDateFromString(earliestDelivery.starts_at))
                )
                binding.deliveryDescription.text = description
            } else {
                binding.deliveryDescription.visibility = View.GONE
            }
        }
    }

    override fun refresh() {
        // A swipe or a list refresh that comes in while a pull is running is ignored.
        if (isAdded && !downloading) {
            // Restarting at page 1 together with clear discards every page loaded so far.
            page = 1
            pullOrders(true)
        }
    }

    fun pullOrders(clear: Boolean) {
        if (isAdded) {
            binding.withoutItemsLabel.visibility = View.GONE
            downloading = true
            Service.instance.pullDelivery(
                activity?.application as LanmeVexApp,
                type,
                page,
                { data ->
                    downloading = false
                    // A full page means more pages may follow. A shorter page, or null orders,
                    // stops paging from the scroll listener.
                    hasNextPage = if (data.orders != null) {
                        ORDERS_PER_PAGE == data.orders!!.size
                    } else {
                        false
                    }
                    refreshCallback(data, clear)
                },
                bistroLocations.map { l -> l.id }, callbackError
            )
        }
    }

    override fun refreshCallback(
        data: OrderAndDeliveryContainer,
        clear: Boolean
    ) {
        // The response can arrive after the fragment is detached. Returning here avoids touching
        // binding then.
        if (!isAdded) {
            return
        }
        Utils.hideLoader(binding.progress.progressLayout)
        initAdapter(data, clear)
        binding.swiperefresh.isRefreshing = false
        binding.withoutItemsLabel.visibility =
            if (orders.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setOrderAsDelivered(order: Order) {
        val f = FinishDeliveryDialogFragment()
        f.order = order
        f.handleResponse = handleResponse

        (activity as BaseActivity).showDialog(f)
    }

    private fun setOrderMarked(order: Order) {
        val f = MarkOrderOnTheWayDialogFragment()
        // After an order is marked, the whole list reloads from page 1.
        f.refresh = { refreshList() }
        f.order = order

        (activity as BaseActivity).showDialog(f)
    }

    /**
     * An order already on the way goes straight to the finish dialog. Otherwise its location's
     * text-message setting decides whether to mark it first. An order whose location is not loaded
     * is finished directly.
     */
    private fun setOrderMarkedOrDelivered(order: Order) {
        if (order.marked_on_the_way) {
            setOrderAsDelivered(order)
        } else {
            /**
             * If order to mark has location with lanmevex_send_text_messages to true
             */
            val location = bistroLocations.firstOrNull { l -> l.id == order.location_id }
            if (location?.lanmevex_send_text_messages == true) {
                setOrderMarked(order)
            } else {
                setOrderAsDelivered(order)
            }
        }
    }

    private fun getOrderByBarcode(barcode: String): Order? {
        return orders.firstOrNull { order -> order.barcode == barcode }
    }

    /**
     * Searches only the orders loaded so far, so an order on a page not yet pulled gives the
     * not-found warning.
     */
    override fun checkOrderByBarcode(barcode: String) {
        val order = getOrderByBarcode(barcode)
        if (order == null) {
            (activity as BaseActivity).createToast(R.string.error_order_not_found, BistroToast.TYPE_WARN)
        } else {
            setOrderMarkedOrDelivered(order)
        }
    }

    override fun refreshList(){
        refresh()
    }

    /**
     * In this list every order counts as selected.
     */
    override fun isSelectedOrder(order: Order): Boolean {
        return true
    }

    /**
     * The empty-list label is shown even when earlier pages are still listed.
     */
    private val callbackError: (SyncFailure) -> Unit = { error ->
        downloading = false
        // The page that failed is asked for again on the next scroll.
        if (page > 1) page -= 1
        Utils.hideLoader(binding.progress.progressLayout)
        binding.swiperefresh.isRefreshing = false
        binding.withoutItemsLabel.visibility = View.VISIBLE
        BaseActivity.callBack.invoke(error)
    }

    /**
     * Adds the details screen over R.id.frame on the back stack. It passes callbacks so the
     * details screen opens the same finish and mark dialogs. commitAllowingStateLoss lets the
     * transaction go through even after the activity state is saved.
     */
    private val callBackDetails: (Order) -> Unit = { order: Order ->
        val fragment = OrderDetailsFragment()
        fragment.callReturn = callReturn
        fragment.callMarkReturn = callMarkReturn
        val bundle = Bundle()
        bundle.putSerializable("bundle_order", order)
        fragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.frame, fragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * The holder argument is ignored. Tapping the action follows the same path as a scanned
     * barcode.
     */
    private val callBackOrderDelivered: (Order, DeliveryHolder) -> Unit = { order, _ ->
        setOrderMarkedOrDelivered(order)
    }

    /**
     * The finish dialog calls this with the server's reply. Only "ok" counts as success.
     */
    private val handleResponse: (String, Order, DeliveryStatus) -> Unit =
        { resp: String, order: Order, type: DeliveryStatus ->
            // If fragment is not added it doesn't show the toast
            if (isAdded) {
                if ("ok" == resp) {
                    // Removes the order from the adapter, notifies it, and then removes the order
                    // from the fragment's orders list.
                    deliveryAdapter.remove(order)
                    deliveryAdapter.notifyDataSetChanged()
                    // The toast text depends on the reported type: taken gives the delivered
                    // message and any other status gives the not-delivered one. Both messages are
                    // labelled with terminal_short_id followed by order_no. The cast to
                    // LanmeVexActivity requires that kind of host for the map refresh.
                    orders.remove(order)
                    (activity as BaseActivity).createToast(
                        getString(
                            if (type == DeliveryStatus.taken) R.string.order_delivered else R.string.order_not_delivered,
                            "#" + order.terminal_short_id + order.order_no
                        ), BistroToast.TYPE_WARN
                    )
                    (activity as LanmeVexActivity).refreshMap()
                } else {
                    (activity as BaseActivity).createToast(R.string.error_connection, BistroToast.TYPE_WARN)
                }
            }
        }

    private val callReturn: (Order) -> Unit = { order -> setOrderAsDelivered(order) }

    private val callMarkReturn: (Order) -> Unit = { order -> setOrderMarked(order) }

    private val listScrollListener: AbsListView.OnScrollListener =
        object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // True once the last row is on screen. For example, first 15, visible 5 and total
                // 20 give 20 == 20. An empty list, a running pull or no next page blocks the next
                // pull.
                val loadMore = firstVisibleItem + visibleItemCount == totalItemCount
                if (loadMore && totalItemCount != 0 && !downloading && hasNextPage) {
                    // The page counter moves forward before the request; callbackError moves it
                    // back if the request fails.
                    page += 1
                    pullOrders(false)
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }
        }
}
