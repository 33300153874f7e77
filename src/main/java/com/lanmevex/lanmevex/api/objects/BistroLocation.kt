/*
 * A bistro location that is both a Room row in bistro_location and a Jackson-mapped object, and is
 * Serializable. Besides address and contact data, it holds the local flags selected and expanded.
 * It decides through Utils whether an order's progress status matches this location's take-order
 * status.
 */
package com.lanmevex.lanmevex.api.objects

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.ProgressStatus
import com.lanmevex.lanmevex.utils.Utils
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)@Entity(tableName = "bistro_location")
data class BistroLocation(
        @PrimaryKey
        var id: String,

        var name: String? = null,
        var street: String? = null,
        var building_no: String? = null,
        var apartment_no: String? = null,
        var phone_no: String? = null,
        var city: String? = null,
        var postcode: String? = null,
        var short_name: String? = null,
        var currency: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var avatar_medium_path: String? = null,
        var avatar_big_path: String? = null,
        var country: String? = null,
        var selected: Boolean = true,
        var lanmevex_take_order_status: String = "completed",
        var expanded: Boolean = true,
        var lanmevex_send_text_messages: Boolean = false

) : Serializable {

    override fun toString() : String
    {
        // Throws a NullPointerException when name is null, so an unnamed location cannot be
        // printed or shown through toString.
        return this.name!!

    }

    override fun equals(other: Any?): Boolean {
        // Only id is compared, so two copies with different names or flags count as equal.
        return other is BistroLocation && id == other.id
    }

    override fun hashCode(): Int {
        // Hashes the same id that equals compares, so set and map lookups stay consistent with
        // equals.
        return id.hashCode()
    }

    /**
     * Returns false when the order has no progress status; otherwise compares it with this
     * location's lanmevex_take_order_status, default "completed".
     */
    fun checkProgressStatus(order: Order): Boolean {
        if (order.progress_status != null)
            return Utils.checkProgressStatus(order.progress_status!!, this.lanmevex_take_order_status)
        else
            return false
    }

}
