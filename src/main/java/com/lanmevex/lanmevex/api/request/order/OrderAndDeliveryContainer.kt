/*
 * Holds the orders and deliveries that OrdersResult reads from its data key; both lists are null
 * when their keys are missing.
 */
package com.lanmevex.lanmevex.api.request.order

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.objects.Delivery
import com.lanmevex.lanmevex.api.objects.Order

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderAndDeliveryContainer {
    var deliveries: List<Delivery>? = null
        private set
    var orders: List<Order>? = null
        private set

    /**
     * Returns orders in the order received, and the !! throws a NullPointerException if the reply
     * had no orders key.
     */
    fun sortedOrders(): List<Order> {
        return orders!!
    }
}
