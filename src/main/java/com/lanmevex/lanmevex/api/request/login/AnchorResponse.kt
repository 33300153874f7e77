/*
 * Turns a JSON reply holding a status flag, a message, a code and one Anchor into this class, so
 * that a Fuel request can return a typed object.
 */
package com.lanmevex.lanmevex.api.request.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Anchor
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class AnchorResponse : ResponseDeserializable<AnchorResponse>, Serializable {
    var status: Boolean = false
    var message: String? = null
    var data: Anchor? = null
    var code: String? = null

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): AnchorResponse {
        // Returns a new instance built from the text and leaves this one untouched. Keys are
        // matched by property name, and keys with no matching property are skipped.
        return Service.mapper.readValue(content, AnchorResponse::class.java)
    }
}
