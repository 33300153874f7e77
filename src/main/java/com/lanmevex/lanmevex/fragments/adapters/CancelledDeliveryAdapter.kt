/*
 * Builds the rows of a list of cancelled orders. Each row shows the order summary, the recipient's
 * address, the delivery time and the driver's comment. When multipleLocations is set, the location
 * name comes before the time. A payment icon is chosen from the order's payments. The map button
 * opens navigation to the recipient, and tapping the row passes the order to callbackDetails.
 * Bistro locations are read from the database once, when the adapter is built.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.OrderClientType
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class CancelledDeliveryAdapter(
        context: Context, resource: Int, objects: List<Order>,
        private val multipleLocations: Boolean,
        val callbackDetails: (Order) -> Unit
): ArrayAdapter<Order?>(context, resource, objects) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    private val bistroLocations: List<BistroLocation>
    /**
     * One day-first formatter with 24-hour time and seconds, shared by every row.
     */
    private val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

    /**
     * Read once, so locations added later appear only in a newly created adapter.
     */
    init {
        val db = (BaseActivity.activity?.application as LanmeVexApp).db
        bistroLocations = db.bistroLocationDao().getAll()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.delivery_cancelled_row, parent, false)
        }

        // Reuses the holder stored in the tag of a recycled row. A freshly inflated row gets a new
        // holder.
        val holder: DeliveryHolder =
                (convertView.tag as? DeliveryHolder) ?: DeliveryHolder(convertView)

        convertView!!.tag = holder

        val order = getItem(position)

        // A null item returns the row without rebinding it.
        order ?: return convertView

        // Shows the terminal short id, the order number, the gross total to two decimals and the
        // item count in parentheses, for example #… 12, 15.50(3). The default locale sets the
        // decimal separator.
        holder.textOrderDescription.text = String.format(
                "#%s %d, %.2f(%d)",
                order.terminal_short_id,
                order.order_no,
                order.gross_price_total,
                Utils.calcOrderItemsWithQuantity(order))

        // First client of type recipient, or null if there is none. It feeds both the address and
        // the map button.
        val client = order.order_clients?.firstOrNull { OrderClientType.recipient == it.type }

        holder.textDeliveryaddress.text = order.getAddress(client)

        holder.textDeliveryDescription.text =
                if (multipleLocations) {
                    // A location_id with no match makes the template print null before the date.
                    val location = bistroLocations
                        .firstOrNull { it.id == order.location_id }?.name
                    "$location, ${Utils.dateFormat(sdf, order.driver_delivered_at!!)}"
                } else Utils.dateFormat(sdf, order.driver_delivered_at!!)

        holder.textDeliveryComment.text = order.driver_comment

        // Null payments count as none, so a recycled row does not keep its previous icon.
        order.payments.orEmpty().let { payments ->
            when {
                // Cash is checked first, so an order with both payment types shows the cash icon.
                payments.any { it.payment_type == "cash" }
                -> holder.paymentInfo.setImageResource(R.drawable.cash_red)
                payments.any { it.payment_type == "credit_card" }
                -> holder.paymentInfo.setImageResource(R.drawable.credit_card_red)
                else -> holder.paymentInfo.setImageResource(0)
            }
        }

        // Listeners are replaced on every bind, so a recycled row always acts on its current
        // order.
        holder.deliveryMap.setOnClickListener {
            Utils.openNavigation(client, context)
        }

        convertView.setOnClickListener {
            callbackDetails(order)
        }
        return convertView
    }

}
