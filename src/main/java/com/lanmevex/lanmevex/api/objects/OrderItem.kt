/*
 * Models one line of an order, deserialized by Jackson, which may be a set or mixed pizza parent,
 * or a child linked through order_item_parent_id. Children, ingredients and discounts are not
 * stored on the item; they are filtered out of the passed Order's lists by this item's id. That
 * Order should therefore be the one holding this item. Set members are sorted by creation time,
 * parsed from created_at in UTC with one formatter shared in the companion object.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.ItemSetType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderItem : Serializable {
    val id: UUID? = null
    var item_name: String? = null
    var quantity: Double? = null
    var gross_price_total_with_global_discount: Double? = null
    var price_change: Double? = null
    var meal_size_name: String? = null
    val order_item_parent_id: UUID? = null
    val item_set_type: ItemSetType? = null
    val weighable: Boolean? = null
    val serve_order: Int? = null
    val late_weighted: Boolean? = null
    val order_id: UUID? = null
    var created_at: String? = null

    /**
     * Only top-level items qualify: a set type other than pizza makes a set, pizza makes a mixed
     * pizza, and child items are neither.
     */
    val isSet : Boolean get() = item_set_type != null && item_set_type != ItemSetType.pizza && order_item_parent_id == null
    val isMixedPizza : Boolean get() = item_set_type != null && item_set_type == ItemSetType.pizza && order_item_parent_id == null
    /**
     * Matches children by parent id; with a null id of its own, this picks every item that has no
     * parent, including this one.
     */
    fun getActiveSetMembers(order: Order) : List<OrderItem>? = order.order_items?.filter { it.order_item_parent_id == id }?.sortedWith(createdComparator)
    fun getActiveOrderItemIngredients(order: Order) : List<OrderItemIngredient>? = order.order_item_ingredients?.filter { it.order_item_id == id }
    fun getActiveDiscounts(order: Order) : List<AppliedDiscount>? = order.applied_discount?.filter { it.order_item_id == id }

    /**
     * Gives the creation-time difference in milliseconds cast to Int, or 0 when either created_at
     * is null. A difference beyond about 24.8 days overflows Int and can flip the sign. A string
     * that does not fit the pattern makes parse throw ParseException.
     */
    fun compareTo(aProduct: OrderItem): Int {

        // here how to get actual datetime of current product
        val currentProductDate: Date = simpleDateFormat.parse(this.created_at?:return 0) ?: return 0

        // here how to get actual datetime of product you want to compare current with
        val aProductDate: Date = simpleDateFormat.parse(aProduct.created_at?:return 0) ?: return 0

        val diffDate = currentProductDate.time - aProductDate.time

        return diffDate.toInt()
    }

    /**
     * Exact, case-sensitive match against these two size names only.
     */
    val isNormal : Boolean get() = meal_size_name == "Normalny" ||  meal_size_name == "Normal"

    companion object {
        /**
         * Sorting with this comparator orders items from earliest to latest created_at, and items
         * without a timestamp compare as equal to any item.
         */
        val createdComparator: Comparator<OrderItem> =
            Comparator<OrderItem> { lhs: OrderItem, rhs: OrderItem ->
                lhs.compareTo(
                    rhs
                )
            }

        /**
         * Expects milliseconds and a literal Z, read as UTC. This one SimpleDateFormat instance,
         * which keeps mutable state, serves every comparison, so parsing from several threads at
         * once can interfere.
         */
        private val simpleDateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }
}
