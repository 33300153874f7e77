/*
 * Models an order deserialized by Jackson, with its clients, items, ingredients, notes, payments
 * and discounts held as nullable lists that the helpers below search. Client lookups take the
 * first entry of a given OrderClientType, and getAddress turns such a client into one display
 * string. Notes are matched by type, and item notes also by item id. Equality and hashing go by id
 * alone, and hasSameAddress compares the recipient clients of two orders.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.NoteType
import com.lanmevex.lanmevex.api.enums.OrderClientType
import com.lanmevex.lanmevex.api.enums.ProgressStatus
import com.lanmevex.lanmevex.api.enums.Status
import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class Order : Serializable {
    val id: UUID? = null
    var terminal_short_id: String? = null
    var status: Status? = null
    var kitchen_started_at: String? = null
    var kitchen_last_stopped_at: String? = null
    var driver_took_at: String? = null
    var driver_delivered_at: String? = null
    var order_no: Int? = null
    var predicted_at: String? = null
    /**
     * Unlike the other fields this is non-null with a false default, so it stays false when the
     * JSON leaves it out.
     */
    var marked_on_the_way: Boolean = false
    var duration: Long? = null
    var kitchen_duration: Long? = null
    var barcode: String? = null
    var gross_price_total: Double? = null
    var paid_at: String? = null
    var requested_at: String? = null
    var cashier_id: String? = null
    var driver_comment: String? = null
    var progress_status: ProgressStatus? = null
    var location_id: String? = null
    var created_at: String? = null
    var updated_at: String? = null

    val cashier: Cashier? = null

    val order_items: MutableList<OrderItem>? = null

    val order_item_ingredients: MutableList<OrderItemIngredient>? = null

    val order_clients: MutableList<OrderClient>? = null

    val notes: MutableList<Note>? = null

    val payments: MutableList<Payment>? = null

    val applied_discount: MutableList<AppliedDiscount>? = null

    /**
     * Returns null both when the client list is absent and when no entry has this type; among
     * several matches, the first in list order wins.
     */
    fun getOrderRecipient() : OrderClient? {
        return order_clients?.firstOrNull { it.type ==  OrderClientType.recipient}
    }
    fun getOrderInvoice() : OrderClient? {
        return order_clients?.firstOrNull { it.type ==  OrderClientType.invoice}
    }
    fun getOrderClient() : OrderClient? {
        return order_clients?.firstOrNull { it.type ==  OrderClientType.client}
    }

    /**
     * Falls back in order: street with optional building number and city, else name, else phone.
     * For example, street "Main", building "5" and city "Town" give "Main 5, Town". Null or a
     * client with none of these gives an empty string.
     */
    fun getAddress(orderClient: OrderClient?): String {
        if(orderClient == null) return ""
        val addressBuilder: StringBuilder = StringBuilder()
        if (orderClient.hasStreet()) {
            addressBuilder.append(orderClient.street)
            if (orderClient.hasBuildingNo()) {
                addressBuilder.append(" ").append(orderClient.building_number)
            }
            if (orderClient.hasCity()) {
                addressBuilder.append(", ").append(orderClient.city)
            }
        } else if (orderClient.hasName()) {
            addressBuilder.append(orderClient.name)
        } else if (orderClient.hasPhone()) {
            addressBuilder.append(orderClient.phone)
        }
        return addressBuilder.toString()
    }

    fun getOrderItemNote(orderItem: OrderItem): Note? {
        // The && short-circuits, so the !! runs only against notes of type order_item; an item
        // without an id throws only when such a note exists.
        return notes?.find { it.type == NoteType.order_item && it.order_item_id == orderItem.id!! }
    }
    fun getOrderNote(): Note? {
        return notes?.find { it.type == NoteType.order }
    }

    /**
     * A null id makes equals false even for the same instance, because the safe call yields null
     * and the Elvis turns it into false.
     */
    override fun equals(other: Any?): Boolean {
        return other is Order && id?.equals(other.id)?:false
    }

    override fun hashCode(): Int {
        // For a null id this uses Kotlin's nullable hashCode, which gives 0.
        return id.hashCode()
    }

    /**
     * False whenever either order lacks a recipient; otherwise the result comes from
     * OrderClient.hasSameAddress on the two recipients.
     */
    fun hasSameAddress(other: Order) : Boolean{
        val recipient = getOrderRecipient()
        val otherRecipient = other.getOrderRecipient()
        if(recipient != null && otherRecipient != null) {
            return recipient.hasSameAddress(otherRecipient)
        }
        return false
    }

}
