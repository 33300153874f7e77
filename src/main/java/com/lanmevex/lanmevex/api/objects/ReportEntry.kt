/*
 * Holds one line of a report, a named value with its payment count, entry type and receipt type,
 * as parsed from JSON.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.EntriesType
import com.lanmevex.lanmevex.api.enums.PaymentType

import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class ReportEntry: Serializable
{
    var id: UUID? = null
    var value: Double? = null
    var name: String? = null
    var payment_count: Int? = null
    var type: EntriesType? = null
    var receipt_type: PaymentType? = null
    var deposit: Boolean? = null

    // Equal only when both entries have the same non-null id; hashCode of a null id is 0.
    override fun equals(other: Any?) = other is ReportEntry && id != null && id == other.id
    override fun hashCode() = id.hashCode()
}
