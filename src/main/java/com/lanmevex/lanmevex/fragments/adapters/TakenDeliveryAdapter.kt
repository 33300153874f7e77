/*
 * Lists delivered orders, one row per order with its number, total and item count, the recipient's
 * address, the delivery time and a payment or refund icon. getView reuses the row and its
 * DeliveryHolder through the view tag and binds the order. It wires two clicks: the row hands the
 * order to callbackDetails, and the map button opens navigation to the recipient. When
 * multipleLocations is set, the delivery line starts with the location name found in
 * bistroLocations, which is read from the database once when the adapter is built.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.OrderClientType
import com.lanmevex.lanmevex.api.enums.Status
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.OrderClient
import com.lanmevex.lanmevex.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class TakenDeliveryAdapter(
  context: Context, resource: Int,
  objects: MutableList<Order>,
  private val multipleLocations: Boolean,
  val callbackDetails: (Order) -> Unit
) : ArrayAdapter<Order>(context, resource, objects) {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    private val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

    /**
     * Locations are loaded once, when the adapter is built. The cast throws if the current
     * activity's application is not LanmeVexApp, and a null activity fails the cast as well.
     */
    private val bistroLocations: List<BistroLocation> =
        (BaseActivity.activity?.application as LanmeVexApp).db.bistroLocationDao().getAll()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val row: View = convertView ?: inflater.inflate(R.layout.delivery_taken_row, parent, false)
        // The holder is kept in the tag so a recycled row gets back the same holder instead of a
        // new one.
        val holder = (row.tag as? DeliveryHolder) ?: DeliveryHolder(row)
        row.tag = holder

        val order: Order = getItem(position) ?: return row

        // Gives "#A 12, 15.50(3)" for terminal A, order 12, total 15.5 and three items; the
        // decimal separator follows the default locale.
        holder.textOrderDescription.text = String.format("#%s %d, %.2f(%d)",
            order.terminal_short_id, order.order_no, order.gross_price_total,  Utils.calcOrderItemsWithQuantity(order))

        val orderClient: OrderClient? =
            order.order_clients?.find { it.type == OrderClientType.recipient }

        holder.textDeliveryaddress.text = order.getAddress(orderClient)

        // driver_delivered_at must be non-null for every order shown, or the !! throws.
        holder.textDeliveryDescription.text = if (multipleLocations) {
            "${bistroLocations.find { it.id == order.location_id }?.name}, " +
                    Utils.dateFormat(sdf, order.driver_delivered_at!!)
        } else {
            Utils.dateFormat(sdf, order.driver_delivered_at!!)
        }

        if (order.status == Status.refunded) {
            holder.paymentInfo.setImageResource(R.drawable.refund_black)
            holder.textDeliveryaddress.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_list
                )
            )
        } else {
            // Null payments count as none, so a recycled row does not keep the icon of its
            // previous order.
            order.payments.orEmpty().apply {
                when {
                    // Cash is checked first, so an order with both cash and card payments shows
                    // the cash icon.
                    any { it.payment_type == "cash" } -> holder.paymentInfo.setImageResource(R.drawable.cash_green)
                    any { it.payment_type == "credit_card" } -> holder.paymentInfo.setImageResource(R.drawable.credit_card_green)
                    else -> holder.paymentInfo.setImageResource(0)
                }
            }
        }

        // Listeners are set again on each bind so a recycled row reports its current order.
        row.setOnClickListener {
            callbackDetails.invoke(order)
        }

        holder.deliveryMap.setOnClickListener {
            Utils.openNavigation(orderClient, context)
        }

        return row
    }

}
