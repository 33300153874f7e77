/*
 * Holds one discount applied to an order item, read from JSON with unknown fields ignored. Every
 * field may be null.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class AppliedDiscount : Serializable {
    var order_item_id: UUID? = null
    var name: String? = null
    var value: Double? = null
}
