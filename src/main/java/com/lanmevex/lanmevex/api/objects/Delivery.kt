/*
 * Jackson-mapped delivery window with start, end and active flag, whose identity rests on id
 * alone.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class Delivery : Serializable {
    val id: UUID? = null
    var starts_at: String? = null
    var ends_at: String? = null
    var active: Boolean? = null


    override fun equals(other: Any?): Boolean {
        return if (other is Delivery) {
            // With a null id this returns false for any object, and hashCode then returns 0.
            this.id?.equals(other.id) ?: false
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.id?.hashCode() ?: 0
    }
}
