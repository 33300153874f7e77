/*
 * Shows orders in an expandable list grouped by location: each group is one entry of
 * bistroLocations, and its children are the entries of objects whose location_id equals that
 * location's id. getChild and getChildrenCount filter the list again on each call, so counts,
 * child lookups and the header text all read the current contents of objects. Each child row gets
 * a ready or in-progress look from the group's checkProgressStatus and the order status, and is
 * activated when the order is in delivers. Taps go back to the caller through callbackAccept,
 * callbackDetails or the navigation helper.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.OrderClientType
import com.lanmevex.lanmevex.api.enums.Status
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.OrderClient
import com.lanmevex.lanmevex.utils.Utils

class OpenDeliveryAdapter(val context: Context,
                          val bistroLocations: List<BistroLocation>,
                          val objects: List<Order>?,
                          val delivers: Set<Order>,
                          val callbackAccept: (Order, DeliveryHolder) -> Unit,
                          val callbackDetails: (Order) -> Unit) : BaseExpandableListAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getGroup(groupPosition: Int): BistroLocation {
        return bistroLocations[groupPosition]
    }

    override fun getGroupCount(): Int {
        return bistroLocations.size
    }

    /**
     * The filter keeps the order of objects, so with location ids [A, B] and order location_ids
     * [B, A, B], group 1 child 1 is the third order; objects must be non-null whenever children
     * are requested.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Order {
        return objects?.filter { bistroLocations[groupPosition].id == it.location_id }!!
                .get(childPosition)
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return objects?.filter { bistroLocations[groupPosition].id == it.location_id }!!
                .size
    }

    /**
     * Ids are only positions, because the filtered children can change between calls, which is why
     * hasStableIds returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
    ): View {
        val view = convertView ?: inflater.inflate(R.layout.listview_group_location, null)
        bistroLocations[groupPosition].let { obj ->
            (view.findViewById<View>(R.id.item_location) as TextView).also {
                // An expanded group with three orders reads "Name (3):", while a collapsed group
                // reads "Name:" and shows no count.
                it.text = if (isExpanded) "%s (%d):".format(obj.name, getChildrenCount(groupPosition))
                else "%s:".format(obj.name)
                it.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (isExpanded) R.drawable.up_gray else R.drawable.down_gray,
                        0
                )
            }
        }
        return view
    }

    override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
    ): View {
        val row: View = convertView ?: inflater.inflate(R.layout.delivery_open_row, parent, false)
        // The holder is kept in the row tag, so a recycled row reuses its looked-up views and only
        // a new row builds a holder.
        val holder = (row.tag as? DeliveryHolder) ?: DeliveryHolder(row)
        row.tag = holder
        val order = getChild(groupPosition, childPosition)
        // The ready look needs both the location check to pass and a status that is null or paid;
        // anything else gets the in-progress icon and muted colours.
        if (getGroup(groupPosition).checkProgressStatus(order) && (order.status == null || order.status == Status.paid)) {
            holder.paymentInfo.setImageResource(R.drawable.selector_location)
            holder.textDeliveryaddress.setTextColor(ContextCompat.getColor(context, R.color.list_selector_text))
            holder.textDeliveryDescription.setTextColor(ContextCompat.getColor(context, R.color.list_selector_text_gray))
            holder.textOrderDescription.setTextColor(ContextCompat.getColor(context, R.color.list_selector_text))
        } else {
            holder.paymentInfo.setImageResource(R.drawable.in_progress)
            holder.textDeliveryaddress.setTextColor(ContextCompat.getColor(context, R.color.order_unready_address))
            holder.textDeliveryDescription.setTextColor(ContextCompat.getColor(context, R.color.order_unready_account))
            holder.textOrderDescription.setTextColor(ContextCompat.getColor(context, R.color.order_unready_account))
        }
        // Formatting uses the default locale, so the two-decimal price may use a comma; the
        // bracketed number is the item count from Utils.calcOrderItemsWithQuantity.
        holder.textOrderDescription.text = "#%s %d, %.2f(%d)".format(
                order.terminal_short_id,
                order.order_no,
                order.gross_price_total,
                Utils.calcOrderItemsWithQuantity(order)
        )
        // Only the first recipient is used, and it may be null; the same value feeds both the
        // address text and the map button.
        val client = order.order_clients?.firstOrNull { OrderClientType.recipient == it.type }
        holder.textDeliveryaddress.text = order.getAddress(client)
        // Activation depends on Order equality within the delivers set.
        holder.view.isActivated = delivers.contains(order)
        // Listeners are set again on each bind because recycled rows would otherwise still act on
        // the order they showed before.
        holder.orderInfo.setOnClickListener { callbackDetails(order) }
        row.setOnClickListener { callbackAccept(order, holder) }
        holder.deliveryMap.setOnClickListener {
            Utils.openNavigation(client, context)
        }
        return row
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
