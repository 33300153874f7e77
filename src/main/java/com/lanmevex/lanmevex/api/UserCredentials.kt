/*
 * Holds an account's login and session details as a Serializable value. The primary constructor
 * takes every field, and each secondary constructor fills only the fields it takes and sets the
 * rest to null.
 */
package com.lanmevex.lanmevex.api

import com.lanmevex.lanmevex.api.objects.User

import java.io.Serializable

class UserCredentials(
        val email: String,
        val password: String?,
        val userId: String?,
        val grantKey: String?,
        val clientId: String?,
        val clientSecret: String?,
        val user: User?,
        val assetsUrl: String?
) : Serializable {

    constructor(email: String, password: String?) : this(email, password, null, null, null, null, null, null)
    /**
     * Neither this constructor nor the next takes a password, so credentials built from them
     * always have password null.
     */
    constructor(email: String, userId: String?, grantKey: String?, assetsUrl: String?) :
            this(email, null, userId, grantKey, null, null, null, assetsUrl)
    constructor(email: String, userId: String?, grantKey: String?, clientId: String?, clientSecret: String?, user: User?, assetsUrl: String?) :
            this(email, null, userId, grantKey, clientId, clientSecret, user, assetsUrl)

    companion object {
        // A fixed serialVersionUID stops Java serialization from deriving one from the class
        // shape.
        private const val serialVersionUID = 1L
    }
}
