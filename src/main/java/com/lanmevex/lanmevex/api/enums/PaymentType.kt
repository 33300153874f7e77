/*
 * Enum of sixteen payment kinds, including three transfer variants and none.
 */
package com.lanmevex.lanmevex.api.enums

enum class PaymentType {
    cash, credit_card, gift_card, transfer, voucher, other, upon_receipt, online, rw, transfer_7d, transfer_14d, compensation, loyalty_card, internal_expenditure, none, barter

}
