/*
 * Renders each delivery order as a list row, caching a DeliveryHolder in the row's tag so recycled
 * rows skip view lookups. Bistro locations are read from the app database once at construction.
 * getView uses that list to name an order's location when multipleLocations is set. Taps go back
 * to the caller through callbackAccept, which also receives the holder, or through
 * callbackDetails, while the map icon opens navigation to the recipient.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.OrderClientType
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.OrderClient
import com.lanmevex.lanmevex.utils.Utils

import java.text.SimpleDateFormat
import java.util.Locale

class DeliveryAdapter(
    context: Context, resourceId: Int,
    deliveries: List<Order>, val multipleLocations: Boolean,
    val callbackAccept: (Order, DeliveryHolder) -> Unit,
    val callbackDetails: (Order) -> Unit,
) : ArrayAdapter<Order>(context, resourceId, deliveries) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Pattern is day-first, 24-hour with seconds, in the default locale, and is handed to
     * Utils.dateFormat for driver_took_at.
     */
    private val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

    private val bistroLocations: List<BistroLocation>

    init {
        // Locations are loaded only here, so a location added later gets no name until a new
        // adapter is built.
        val db = (BaseActivity.activity?.application as LanmeVexApp).getDB()
        bistroLocations = db.bistroLocationDao().getAll()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        if (row == null) {
            row = inflater.inflate(R.layout.delivery_current_row, parent, false)
        }

        // A recycled row already carries its holder in the tag; only a freshly inflated row builds
        // a new one.
        var holder = row?.tag as? DeliveryHolder
        if (holder == null) {
            holder = DeliveryHolder(row!!)
        }
        row.tag = holder
        // With no item at this position the row is returned as it is, still showing whatever it
        // last displayed.
        val delivery = getItem(position) ?: return row

        // PAINT ITEM
        holder.textOrderDescription.text = String.format(
            "#%s %d, %.2f (%d)",
            delivery.terminal_short_id, delivery.order_no, delivery.gross_price_total,
            Utils.calcOrderItemsWithQuantity(delivery)
        )
        // Null when the order has no clients or none of type recipient; getAddress and
        // openNavigation then receive null.
        val client: OrderClient? =
            delivery.order_clients?.firstOrNull { c -> c.type === OrderClientType.recipient }
        // Taken orders show the location name, a comma and the pickup time, or only the time when
        // there is a single location; orders not yet taken show only the name, or nothing.
        if (delivery.driver_took_at != null) {
            holder.textDeliveryDescription.text =
                if (multipleLocations) {
                    val bl = bistroLocations.firstOrNull { bl -> bl.id == delivery.location_id }
                    bl?.name + ", " + Utils.dateFormat(sdf, delivery.driver_took_at!!)
                } else Utils.dateFormat(sdf, delivery.driver_took_at!!)
        } else {
            holder.textDeliveryDescription.text =
                if (multipleLocations) {
                    val bl = bistroLocations.firstOrNull { bl -> bl.id == delivery.location_id }
                    bl?.name
                } else ""
        }
        holder.textDeliveryaddress.text = delivery.getAddress(client)
        // Cash wins over credit card when both exist; with neither, or no payments, resource 0
        // clears the icon.
        if (delivery.payments.orEmpty().filter { p -> p.payment_type == "cash" }.isNotEmpty())
            holder.paymentInfo.setImageResource(R.drawable.cash_coral)
        else if (delivery.payments.orEmpty().filter { p -> p.payment_type == "credit_card" }.isNotEmpty())
            holder.paymentInfo.setImageResource(R.drawable.credit_card_blue)
        else
            holder.paymentInfo.setImageResource(0)
        // Listeners are set again on every bind so a recycled row never keeps closures over an
        // order it showed earlier.
        holder.orderInfo.setOnClickListener {
            callbackDetails.invoke(
                delivery
            )
        }
        row.setOnClickListener { callbackAccept.invoke(delivery, holder) }
        holder.deliveryMap.setOnClickListener { Utils.openNavigation(client, context) }
        row.isActivated = delivery.marked_on_the_way
        // mutate() gives this view its own drawable copy, so the tint does not spread to other
        // rows sharing the icon; rows not on the way clear any filter left from an earlier order.
        if (delivery.marked_on_the_way)
            holder.deliveryMap.drawable.mutate().setColorFilter(
                ContextCompat.getColor(context, R.color.tab_current),
                PorterDuff.Mode.SRC_ATOP
            )
        else
            holder.deliveryMap.drawable.setColorFilter(null)
        return row
    }
}
