/*
 * Reads a reply whose data key holds an object with orders and deliveries lists. The object is
 * parsed into an OrderAndDeliveryContainer, and callers read the orders through its sortedOrders.
 */
package com.lanmevex.lanmevex.api.request.order

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service

@JsonIgnoreProperties(ignoreUnknown = true)
class OrdersResult : ResponseDeserializable<OrdersResult> {
    @JsonProperty("code")
    var code: String? = null
        private set

    /**
     * It is null when data is missing, so check it before calling sortedOrders on it.
     */
    @JsonProperty("data")
    var container: OrderAndDeliveryContainer? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("status")
    var status: Boolean = false
        private set

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): OrdersResult {
        return Service.mapper.readValue(content, OrdersResult::class.java)
    }
}
