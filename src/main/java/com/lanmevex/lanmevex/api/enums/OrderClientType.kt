/*
 * Enum of eight order client kinds, named in lowercase with underscores.
 */
package com.lanmevex.lanmevex.api.enums

enum class OrderClientType {
    client, recipient, invoice, catering, takeout, in_restaurant, reservation, preorder
}
