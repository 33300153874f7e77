/*
 * Reads a JSON reply whose data array holds BistroLocation entries, along with a code, a message
 * and a status flag, and Fuel hands it back through deserialize.
 */
package com.lanmevex.lanmevex.api.request.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.BistroLocation
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class LocationResult : ResponseDeserializable<LocationResult>, Serializable {
    /**
     * The JSON key is data, but the list is exposed as bistroLocations. It stays null when the key
     * is absent.
     */
    @JsonProperty("data")
    var bistroLocations: List<BistroLocation>? = null
        /**
         * The private setters stop callers from changing any of the four values after the reply is
         * read.
         */
        private set

    @JsonProperty("code")
    var code: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("status")
    var status: Boolean = false
        private set

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): LocationResult {
        return Service.mapper.readValue(content, LocationResult::class.java)
    }
}
