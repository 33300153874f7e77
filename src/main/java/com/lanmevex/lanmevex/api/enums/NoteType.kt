/*
 * Enum of twelve note kinds, including three kitchen-related states.
 */
package com.lanmevex.lanmevex.api.enums

enum class NoteType {
    refund, order, order_item, chat, alert, kitchen_unnotified, kitchen_notified, kitchen_alert,gastronomic_service, invoice_paid_to_at, send_email, invoice_not_paid
}
