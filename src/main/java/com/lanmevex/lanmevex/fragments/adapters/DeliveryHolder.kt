/*
 * Looks up a delivery row's child views by id once and keeps them with the row, so DeliveryAdapter
 * can store it in the row tag and repaint recycled rows without repeated findViewById calls.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanmevex.lanmevex.R

class DeliveryHolder(row: View) {
    val textDeliveryaddress: TextView = row.findViewById(R.id.address)
    val textOrderDescription: TextView = row.findViewById(R.id.order_description)
    val textDeliveryDescription: TextView = row.findViewById(R.id.delivery_description)
    val textDeliveryComment: TextView = row.findViewById(R.id.delivery_comment)
    val deliveryMap: ImageView = row.findViewById(R.id.delivery_map)
    val orderInfo: ImageView = row.findViewById(R.id.delivery_info)
    val paymentInfo: ImageView = row.findViewById(R.id.payment_icon)
    val view: View = row
}
