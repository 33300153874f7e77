/*
 * Lists open orders grouped by the selected bistro locations in an expandable list, lets the user
 * mark orders for delivery by tapping them or scanning a barcode, and starts a delivery for the
 * marked ones. Orders load page by page: refresh goes back to page 1 and replaces the list, and
 * scrolling to the end asks for the next page and appends it. The marked orders live in delivers,
 * which is handed to the adapter and the start dialog, and each change to it is followed by
 * setDeliveryDetails. Expanding or collapsing a group saves that location's flag and reloads,
 * because only expanded locations are requested.
 */
package com.lanmevex.lanmevex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.enums.Status
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.request.order.OrderAndDeliveryContainer
import com.lanmevex.lanmevex.databinding.FragmentOpenDeliveryListBinding
import com.lanmevex.lanmevex.dialogs.StartDeliveryDialogFragment
import com.lanmevex.lanmevex.fragments.adapters.DeliveryHolder
import com.lanmevex.lanmevex.fragments.adapters.OpenDeliveryAdapter
import com.lanmevex.lanmevex.utils.BistroToast
import com.lanmevex.lanmevex.utils.LocationUtils
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class OpenDeliveryListFragment : AbstractDeliveryList() {

    private var _binding: FragmentOpenDeliveryListBinding? = null
    /**
     * Throws until onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    val type = DeliveryStatus.open
    /**
     * Taken from the last response that carried a deliveries list. It decides whether starting a
     * delivery goes through a dialog or straight to the service.
     */
    private var hasDelivery = false

    private lateinit var deliveryAdapter: OpenDeliveryAdapter
    /**
     * Only the selected locations, read in onCreateView. Group listeners and the first expand loop
     * treat group i of the adapter as bistroLocations[i].
     */
    lateinit var bistroLocations: List<BistroLocation>

    /**
     * Marked orders, matched by Order equality. The adapter and StartDeliveryDialogFragment get
     * this same set, not a copy made here.
     */
    private val delivers = mutableSetOf<Order>()

    /**
     * Runs after a delivery has started. It clears the marks and reloads both this list and the
     * current-deliveries page.
     */
    private val refreshAfterStartDelivery: () -> Unit = {
        if (activity != null) {
            delivers.clear()
            // Page 1 of the main pager must be a CurrentDeliveryListFragment, or this cast throws.
            val fragment = (activity as LanmeVexActivity).mainPagerAdapter?.getItem(1) as CurrentDeliveryListFragment
            fragment.refresh()
            Utils.showLoader(binding.progress.progressLayout)
            refresh()
            Utils.hideLoader(binding.progress.progressLayout)
        }
    }

    private val callBackFailure: (SyncFailure) -> Unit = {
        Utils.hideLoader(binding.progress.progressLayout)
        BaseActivity.callBack(it)
    }

    /**
     * Tap handler for an order row. An order whose location is not in bistroLocations skips the
     * progress check. A blocked order is left unmarked and a snackbar says why.
     */
    private val callBackAccept: (Order, DeliveryHolder) -> Unit = { order: Order, deliveryHolder: DeliveryHolder ->
        val location = bistroLocations.firstOrNull { it.id == order.location_id }
        val progressStatusOk = location?.checkProgressStatus(order) ?: true

        if (progressStatusOk) {
            // A null status passes, and so does paid. Any other status blocks the order until it
            // is paid.
            val paymentStatusOk = order.status == null || order.status == Status.paid
            if (paymentStatusOk) {
                if (delivers.contains(order)) {
                    deliveryHolder.view.isActivated = false
                    delivers.remove(order)
                } else {
                    delivers.add(order)
                    deliveryHolder.view.isActivated = true
                }
                setDeliveryDetails()

                orders.forEach {
                    // Only true when the tapped order was just added. A hint is shown for each
                    // other unmarked order at the same address.
                    if (delivers.contains(order) && it != order && order.hasSameAddress(it) && !delivers.contains(it)) {
                        Snackbar.make(requireView(), getString(R.string.more_deliveries_info), Snackbar.LENGTH_SHORT).show()
                    }
                }
            } else {
                Snackbar.make(requireView(), getString(R.string.order_is_waiting_for_payment), Snackbar.LENGTH_SHORT).show()
            }
        } else {
            Snackbar.make(requireView(), getString(R.string.order_is_waiting_for_completion), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Clearing downloading lets the next scroll or refresh send a request again.
     */
    private val callbackError: (SyncFailure) -> Unit = {
        downloading = false
        // The page that failed is asked for again on the next scroll.
        if (page > 1) page -= 1
        binding.bottomLayout.visibility = View.GONE
        Utils.hideLoader(binding.progress.progressLayout)
        binding.swiperefresh.isRefreshing = false
        BaseActivity.callBack(it)
    }

    /**
     * Given to OrderDetailsFragment. It toggles the order's mark without the progress or payment
     * checks that a tap runs.
     */
    private val callReturn: (Order) -> Unit = {
        if (delivers.contains(it)) {
            delivers.remove(it)
        } else {
            delivers.add(it)
        }
        refreshList()
        setDeliveryDetails()
    }
    /**
     * Opens the order's details above R.id.frame on the back stack. The order is passed serialized
     * under "bundle_order".
     */
    private val callBackDetails: (Order) -> Unit = {
        val orderDetailsFragment = OrderDetailsFragment()
        orderDetailsFragment.callReturn = callReturn
        val bundle = Bundle()
        bundle.putSerializable("bundle_order", it)

        orderDetailsFragment.arguments = bundle

        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.frame, orderDetailsFragment)?.addToBackStack(null)?.commitAllowingStateLoss()
    }

    /**
     * Failure of a barcode lookup. It leaves page and downloading alone and shows a not-found
     * toast instead of the generic failure handling.
     */
    private val callbackErrorForBarcodeRefresh: (SyncFailure) -> Unit = {
        binding.bottomLayout.visibility = View.GONE
        Utils.hideLoader(binding.progress.progressLayout)
        binding.swiperefresh.isRefreshing = false
        activity?.let { Toast.makeText(it, R.string.error_order_not_found, Toast.LENGTH_LONG).show() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOpenDeliveryListBinding.inflate(inflater, container, false)
        // Uses the static BaseActivity.activity, so that activity's application must be a
        // LanmeVexApp.
        bistroLocations = (BaseActivity.activity?.application as LanmeVexApp).getDB().bistroLocationDao().getAll().filter { it.selected }.toMutableList()

        deliveryAdapter = OpenDeliveryAdapter(requireActivity().applicationContext, bistroLocations, orders, delivers, callBackAccept, callBackDetails)

        binding.expandableList.setAdapter(deliveryAdapter)
        binding.expandableList.setOnScrollListener(listScrollListener)
        // Both posts run in order after layout. This one expands every group before the second
        // post installs the expand listener, so these expansions don't each start a reload; it
        // then loads page 1 once.
        binding.expandableList.post {
            if (!isAdded) return@post

            for (i in 0 until deliveryAdapter.groupCount) {
                binding.expandableList.expandGroup(i)
                // Saved as expanded so that pullOrders asks for this location. The database is
                // written only when the flag changes.
                if (!bistroLocations[i].expanded) {
                    bistroLocations[i].expanded = true
                    (activity?.application as? LanmeVexApp)?.getDB()?.bistroLocationDao()?.insert(bistroLocations[i])
                }

                deliveryAdapter.notifyDataSetChanged()
            }
            Utils.showLoader(binding.progress.progressLayout)
            refresh()
        }
        binding.expandableList.post {
            // Reload after expand or collapse, because the request lists only expanded locations.
            binding.expandableList.setOnGroupExpandListener {
                bistroLocations[it].expanded = true
                (activity?.application as LanmeVexApp).getDB().bistroLocationDao().insert(bistroLocations[it])
                Utils.showLoader(binding.progress.progressLayout)
                refresh()
            }
            binding.expandableList.setOnGroupCollapseListener {
                if (!isAdded) return@setOnGroupCollapseListener

                bistroLocations[it].expanded = false
                (activity?.application as? LanmeVexApp)?.getDB()?.bistroLocationDao()?.insert(bistroLocations[it])
                Utils.showLoader(binding.progress.progressLayout)
                refresh()
            }
        }
        binding.swiperefresh.setOnRefreshListener {
            Utils.showLoader(binding.progress.progressLayout)
            refresh()
        }
        binding.startDelivery.setOnClickListener {
            // With an existing delivery, the dialog gets the shared delivers set and the refresh
            // callback. Otherwise the service is called directly with the marked order ids grouped
            // by location.
            if (this.hasDelivery) {
                val dialogFragment = StartDeliveryDialogFragment()
                dialogFragment.delivers = delivers
                dialogFragment.refresh = refreshAfterStartDelivery
                (activity as BaseActivity).showDialog(dialogFragment)
            } else {
                Utils.showLoader(binding.progress.progressLayout)
                Service.instance.startDelivery(
                    activity?.application as LanmeVexApp,
                    map(delivers),
                    Preferences.instance(activity?.application as LanmeVexApp)?.loggedUser,
                    LocationUtils.lastLocationJSON(),
                    refreshAfterStartDelivery,
                    callBackFailure)
            }
        }
        return binding.root
    }

    /**
     * A response without orders changes nothing, not even hasDelivery.
     */
    private fun initAdapter(data: OrderAndDeliveryContainer, clear: Boolean) {
        if (data.orders == null) return

        if (clear) {
            orders.clear()
        }
        // Each page is appended; the clear above runs only for a refresh.
        orders.addAll(data.sortedOrders())
        // Marked orders missing from the loaded pages are added back so they stay visible, for
        // example one found by barcode.
        delivers.forEach {
            if (!orders.contains(it)) {
                orders.add(it)
            }
        }
        deliveryAdapter.notifyDataSetChanged()

        if (data.deliveries != null) {
            hasDelivery = data.deliveries!!.isNotEmpty()
        }
    }

    /**
     * Ignored while a load is running, so a reload cannot overlap a page request.
     */
    override fun refresh() {
        if (isAdded && !downloading) {
            page = 1
            pullOrders(true)
        }
    }

    override fun isSelectedOrder(order: Order) = delivers.contains(order)

    /**
     * The request sends the ids of locations that are both expanded and selected.
     */
    fun pullOrders(clear: Boolean) {
        if (isAdded) {
            downloading = true
            Service.instance.pullDelivery(activity?.application as LanmeVexApp, type, page, {
                downloading = false
                // A full page means more may follow. If ORDERS_PER_PAGE orders come back, the next
                // scroll to the end asks for page + 1; fewer orders, or none, stops paging.
                hasNextPage = it.orders != null && ORDERS_PER_PAGE == it.orders!!.size
                refreshCallback(it, clear)
            }, bistroLocations.filter { it.expanded && it.selected }.map { it.id }, callbackError)
        }
    }

    override fun refreshCallback(data: OrderAndDeliveryContainer, clear: Boolean) {
        // A response arriving after the fragment left its activity is dropped.
        if (isAdded) {
            binding.bottomLayout.visibility = View.GONE
            Utils.hideLoader(binding.progress.progressLayout)
            initAdapter(data, clear)
            binding.swiperefresh.isRefreshing = false
            setDeliveryDetails()
        }
    }

    private fun setDeliveryDetails() {
        // Formatted in the device locale, so the decimal separator follows the device.
        binding.ordersCount.text = String.format(Locale.getDefault(), "%s %d", getString(R.string.settings_orders_count_label), delivers.size)
        var sum = 0.0
        // A null gross price counts as 0. For example, orders priced 12.5 and null give a count of
        // 2 and a sum of 12.50.
        delivers.forEach {
            sum += it.gross_price_total ?: 0.0
        }
        binding.price.text = String.format(Locale.getDefault(), "%s %.2f", getString(R.string.delivery_settlement_sum), sum)
        // The bottom bar shows only while at least one order is marked.
        binding.bottomLayout.visibility = if (delivers.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun getOrderByBarcode(barcode: String): Order? {
        // Searches only the loaded orders and returns the first match.
        return orders.firstOrNull { it.barcode == barcode }
    }

    override fun checkOrderByBarcode(barcode: String) {
        val orderCompare = getOrderByBarcode(barcode)
        if (orderCompare != null) {
            val location = bistroLocations.firstOrNull { it.id == orderCompare.location_id }
            // With no view, a scan of a loaded order does nothing.
            if (view != null) {
                val progressStatusOk = location?.checkProgressStatus(orderCompare) ?: true
                if (progressStatusOk) {
                    val paymentStatusOk = orderCompare.status == null || orderCompare.status == Status.paid
                    if (paymentStatusOk) {
                        handleOrderByBarcode(orderCompare)
                    } else {
                        Snackbar.make(requireView(), getString(R.string.order_is_waiting_for_payment), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    Snackbar.make(requireView(), getString(R.string.order_is_waiting_for_completion), Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            // The order is not on any loaded page, so it is fetched by code. A null result, or one
            // that arrives after the fragment left its activity, does nothing, and a failure shows
            // the not-found toast.
            Service.instance.orderByCode(activity?.application as LanmeVexApp, barcode, { order ->
                if (isAdded) order?.let {
                    val bistroLocation = bistroLocations.firstOrNull { bistroLocation -> bistroLocation.id == it.location_id }
                    // Unlike a loaded order, a fetched order whose location is not selected is
                    // ignored without any message.
                    bistroLocation?.let { location ->
                        val progressStatusOk = location.checkProgressStatus(it)
                        if (progressStatusOk) {
                            val paymentStatusOk = it.status == null || it.status == Status.paid
                            if (paymentStatusOk) {
                                handleOrderByBarcode(it)
                            } else {
                                Snackbar.make(requireView(), getString(R.string.order_is_waiting_for_payment), Snackbar.LENGTH_SHORT).show()
                            }
                        } else {
                            Snackbar.make(requireView(), getString(R.string.order_is_waiting_for_completion), Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }, callbackErrorForBarcodeRefresh)
        }
    }

    /**
     * Toggles the mark and names the order in a toast as "#" followed by terminal_short_id and
     * order_no.
     */
    private fun handleOrderByBarcode(order: Order) {
        if (delivers.contains(order)) {
            delivers.remove(order)
            (activity as BaseActivity).createToast(getString(R.string.order_remove_from_delivery, "#" + order.terminal_short_id + order.order_no), BistroToast.TYPE_INFO)
        } else {
            delivers.add(order)
            (activity as BaseActivity).createToast(getString(R.string.order_added_to_delivery, "#" + order.terminal_short_id + order.order_no), BistroToast.TYPE_INFO)
        }
        // A fetched order is added to the list so its mark can be seen.
        if (!orders.contains(order)) {
            orders.add(order)
        }
        deliveryAdapter.notifyDataSetChanged()
        setDeliveryDetails()
    }

    override fun refreshList() {
        deliveryAdapter.notifyDataSetChanged()
    }

    private val listScrollListener = object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            // do nothing
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // Fires when the last row is visible; for example, first row 10 with 5 visible of 15
            // rows. An empty list or a running load does not fire it.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !downloading && hasNextPage) {
                page++
                pullOrders(false)
            }
        }
    }

    companion object {
        /**
         * Builds location id to marked order ids, re-reading selected locations from the database.
         * Each selected location gets an entry, even an empty one. With A and B selected, o1 at A
         * and o2 at C give {A:[o1], B:[]}, so o2 is dropped. An order with a null id throws.
         */
        fun map(delivers: Set<Order>): HashMap<String, MutableList<UUID>> {
            val map = HashMap<String, MutableList<UUID>>()
            ((BaseActivity.activity?.application) as LanmeVexApp).getDB().bistroLocationDao().getAll().filter { it.selected }.forEach { map[it.id] = ArrayList() }
            delivers.forEach {
                if (map.containsKey(it.location_id)) {
                    map[it.location_id]?.add(it.id!!)
                }
            }

            return map
        }
    }
}
