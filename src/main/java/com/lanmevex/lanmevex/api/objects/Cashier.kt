/*
 * Serializable, Jackson-mapped cashier record whose fullNameOrEmail builds a display text from
 * name and surname, with email as the fallback.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
open class Cashier : Serializable {
    var name: String? = null
    var surname: String? = null
    val avatar_medium_path: String? = null
    val id: UUID? = null
    var email: String? = null

    val fullNameOrEmail: String
        get() {
            // Example: name "A" and surname "B" give "A B"; an empty name with surname "B" gives
            // "B"; neither set returns email, which throws if email is null.
            if (this.hasName() && this.hasSurname()) {
                return this.name + " " + this.surname
            } else if (!this.hasName() && this.hasSurname()) {
                return this.surname!!
            } else if (this.hasName()) {
                return this.name!!
            } else {
                return this.email!!
            }
        }

    fun hasName(): Boolean {
        // Null counts as length 0, so a null name and an empty name both yield false.
        return if (this.name?.length ?: 0 > 0)
            true
        else
            false
    }

    fun hasSurname(): Boolean {
        return if (this.surname?.length ?: 0 > 0)
            true
        else
            false
    }
}
