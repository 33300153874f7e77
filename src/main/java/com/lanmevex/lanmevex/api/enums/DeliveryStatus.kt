/*
 * Enum of four delivery states, with names written in lowercase.
 */
package com.lanmevex.lanmevex.api.enums

enum class DeliveryStatus {
    open, current, taken, hold
}
