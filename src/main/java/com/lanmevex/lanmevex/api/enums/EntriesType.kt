/*
 * Enum of eight entry kinds, mostly payment-related method types.
 */
package com.lanmevex.lanmevex.api.enums

enum class EntriesType {
    entry, initial_state, payment_method, refund_method, refund_value, deposit_method, tip_method, discount_type
}
