/*
 * Enum of four item set kinds; declaration order fixes each ordinal.
 */
package com.lanmevex.lanmevex.api.enums

enum class ItemSetType {
    predefined, custom, pizza, service
}
