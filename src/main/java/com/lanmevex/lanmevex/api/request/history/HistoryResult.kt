/*
 * Wraps a history response: Fuel passes the body text to deserialize, and the shared Service
 * mapper turns it into a HistoryResult whose data array becomes orders.
 */
package com.lanmevex.lanmevex.api.request.history

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Order

@JsonIgnoreProperties(ignoreUnknown = true)
class HistoryResult: ResponseDeserializable<HistoryResult>
{
    @JsonProperty("code")
    var code: String? = null
        private set
    @JsonProperty("data")
    var orders: List<Order>? = null
        private set
    @JsonProperty("message")
    var message: String? = null
        private set
    @JsonProperty("status")
    var status: Boolean = false
        private set

    /**
     * Returns a new instance rather than filling this one.
     */
    override fun deserialize(content: String): HistoryResult = Service.mapper.readValue(content, HistoryResult::class.java)
}
