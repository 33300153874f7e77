/*
 * Enum of six status values, including deposit and its cancelled form.
 */
package com.lanmevex.lanmevex.api.enums

enum class Status {
    paid, open, refunded, rejected, deposit, deposit_cancelled
}
