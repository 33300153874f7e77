package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The logged-in user of the login reply; name, surname, e-mail and avatar are read as for a
 * cashier.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class User : Cashier() {
    /**
     * This has no field of its own. It reads avatar_medium_path on each call and is null whenever
     * that is.
     */
    val avatar: String?
        get() = avatar_medium_path
}
