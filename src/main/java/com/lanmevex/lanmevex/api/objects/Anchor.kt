/*
 * Response holder filled by Jackson, which skips unknown JSON properties.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Object mapping response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Anchor {
    /**
     * Every field is nullable and stays null when its key is missing from the JSON.
     */
    var server_domain: String? = null
    var min_date: Long? = null
    var private_token: String? = null
    var server_url: String? = null
    var access_token: String? = null
    var client_id: String? = null
    var assets_url: String? = null
    var terminal_short_id: String? = null
}
