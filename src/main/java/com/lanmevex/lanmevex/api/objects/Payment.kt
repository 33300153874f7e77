/*
 * Holds one payment of an order as parsed from JSON; unknown keys are skipped and missing ones
 * stay null.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.PaymentType

import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class Payment: Serializable
{
    var amount: Double? = null
    var change: Double? = null
    var id: UUID? = null
        private set
    var order_id: UUID? = null
        private set
    var payment_count: Int? = null
    var payment_method_name: String? = null
    var payment_sum: Double? = null
    var payment_type: String? = null
    var receipt_type: PaymentType? = null
    var subtotal_amount: Double? = null

    // Two payments are equal only when both carry the same non-null id; with a null id, equals is
    // false, while hashCode returns 0.
    override fun equals(other: Any?) = other is Payment && id != null && id == other.id
    override fun hashCode() = id.hashCode()
}
