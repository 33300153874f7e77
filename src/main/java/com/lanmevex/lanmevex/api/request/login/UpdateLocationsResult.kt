/*
 * Reads the reply to a location update, which carries only a code, a message and a status flag and
 * no payload, so callers check status and message to learn the outcome.
 */
package com.lanmevex.lanmevex.api.request.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateLocationsResult : ResponseDeserializable<UpdateLocationsResult>, Serializable {

    @JsonProperty("code")
    var code: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    /**
     * Stays false if the reply leaves out status.
     */
    @JsonProperty("status")
    var status: Boolean = false
        private set

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): UpdateLocationsResult {
        return Service.mapper.readValue(content, UpdateLocationsResult::class.java)
    }
}
