/*
 * Holds a cash report with its totals, counts, entries and payments as parsed from JSON, with
 * entries looked up by name through getEntriesByPaymentType.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class Report: Serializable
{
    var id: UUID? = null
    var cashier_id: UUID? = null
        private set
    var cashier_name: String? = null
        private set
    var location_name: String? = null
    var terminal_short_id: String? = null
    var comment: String? = null
        private set
    var initial_value: Double? = null
        private set
    var paid_in: Double? = null
    var paid_out: Double? = null
    var orders_count: Int? = null
        private set
    var payments_count: Int? = null
    var starts_at: String? = null
    var ends_at: String? = null
        private set
    var counted: Double? = null
        private set
    var finished: Boolean? = null
        private set
    var entries: MutableList<ReportEntry>? = null
    var payments: MutableList<Payment>? = null
    var final_value: Double? = null
    var final_value_total: Double? = null
    var deliveries_count: Int? = null
    var income: Double? = null
        private set


    // Equality rests on a non-null id alone; a null id gives hashCode 0.
    override fun equals(other: Any?) = other is Report && id != null && id == other.id
    override fun hashCode() = id.hashCode()

    // Matches on the name field, not on type or receipt_type, and returns the first hit or null
    // when entries is null or nothing matches; with entries named "Cash" and "Card", passing
    // "Card" returns the second, and a null argument matches only an entry whose name is null.
    fun getEntriesByPaymentType(name: String?): ReportEntry? = entries?.firstOrNull { it.name == name }
}
