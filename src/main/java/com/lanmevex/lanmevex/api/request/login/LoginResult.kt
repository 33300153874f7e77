/*
 * Turns a login reply into an object exposing the grant key, the assets URL, the user id, the full
 * User and a status flag; unlike its sibling results, it does not implement Serializable.
 */
package com.lanmevex.lanmevex.api.request.login

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.User

@JsonIgnoreProperties(ignoreUnknown = true)
class LoginResult : ResponseDeserializable<LoginResult> {
    @JsonProperty("assets_url")
    var assetsUrl: String? = null
        private set

    @JsonProperty("code")
    var code: String? = null
        private set

    @JsonProperty("grant_key")
    var grantKey: String? = null
        private set

    @JsonProperty("status")
    var status: Boolean = false
        private set

    /**
     * Holds the nested User object. The userId below arrives as a separate key, so the two values
     * come from different parts of the reply.
     */
    @JsonProperty("user")
    var user: User? = null
        private set

    @JsonProperty("user_id")
    var userId: String? = null
        private set

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): LoginResult {
        return Service.mapper.readValue(content, LoginResult::class.java)
    }
}
