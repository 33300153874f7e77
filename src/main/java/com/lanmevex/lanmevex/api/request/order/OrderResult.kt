/*
 * Reads a reply whose data key holds one Order, plus a code, a message and a status flag, into a
 * typed object for Fuel.
 */
package com.lanmevex.lanmevex.api.request.order

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Order

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderResult : ResponseDeserializable<OrderResult> {
    @JsonProperty("code")
    var code: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    /**
     * The single Order is read from data and is null when the reply carries none, such as when
     * status is false.
     */
    @JsonProperty("data")
    var order: Order? = null
        private set

    @JsonProperty("status")
    var status: Boolean = false
        private set

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): OrderResult {
        return Service.mapper.readValue(content, OrderResult::class.java)
    }
}
