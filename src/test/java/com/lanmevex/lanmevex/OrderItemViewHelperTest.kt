/*
 * Checks how OrderItemViewHelper turns an order's items into rows, using an Order read with
 * Service.mapper from a JSON literal. Items with order_item_parent_id fold into their parent's
 * row, so five items give three rows. Ingredients attach to items through order_item_id, and the
 * applied discounts attach to the Salad item. Each row's details_layout texts are compared as a
 * whole list.
 */
package com.lanmevex.lanmevex

import android.widget.LinearLayout
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.fragments.adapters.OrderItemViewHelper
import com.lanmevex.lanmevex.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderItemViewHelperTest : AppTest() {

    /**
     * Lunch has the child Soup, Pizza has the child Half ham, and Salad stands alone; created_at
     * rises by one second per item.
     */
    private val order: Order = Service.mapper.readValue("""{
        "order_items":[
          {"id":"00000000-0000-0000-0000-00000000000a","item_name":"Lunch","item_set_type":"service","quantity":1.0,"gross_price_total_with_global_discount":20.0,"weighable":false,"late_weighted":false,"created_at":"2024-01-01T10:00:00.000Z"},
          {"id":"00000000-0000-0000-0000-00000000000b","item_name":"Soup","order_item_parent_id":"00000000-0000-0000-0000-00000000000a","price_change":1.5,"gross_price_total_with_global_discount":3.0,"created_at":"2024-01-01T10:00:01.000Z"},
          {"id":"00000000-0000-0000-0000-00000000000c","item_name":"Pizza","item_set_type":"pizza","quantity":2.0,"gross_price_total_with_global_discount":30.0,"weighable":false,"late_weighted":false,"created_at":"2024-01-01T10:00:02.000Z"},
          {"id":"00000000-0000-0000-0000-00000000000d","item_name":"Half ham","order_item_parent_id":"00000000-0000-0000-0000-00000000000c","meal_size_name":"Large","price_change":0.0,"gross_price_total_with_global_discount":15.0,"created_at":"2024-01-01T10:00:03.000Z"},
          {"id":"00000000-0000-0000-0000-00000000000e","item_name":"Salad","quantity":1.0,"gross_price_total_with_global_discount":8.0,"weighable":false,"late_weighted":false,"created_at":"2024-01-01T10:00:04.000Z"}],
        "order_item_ingredients":[
          {"order_item_id":"00000000-0000-0000-0000-00000000000b","ingredient_name":"Cream","quantity":1.0,"returned":true},
          {"order_item_id":"00000000-0000-0000-0000-00000000000b","ingredient_name":"Salt","quantity":1.0,"included":true,"returned":false},
          {"order_item_id":"00000000-0000-0000-0000-00000000000d","ingredient_name":"Cheese","quantity":2.0,"included":false,"changes_price":true,"gross_price_total_with_global_discount":2.0}],
        "applied_discount":[
          {"order_item_id":"00000000-0000-0000-0000-00000000000e","name":"Happy hour","value":2.0},
          {"order_item_id":"00000000-0000-0000-0000-00000000000e","name":"Packing","value":-1.0}]}""", Order::class.java)

    /**
     * Only the details_layout part of row i is compared here; the item's own quantity and name are
     * checked on the full row at the end of the test.
     */
    private fun details(helper: OrderItemViewHelper, i: Int) = texts(helper.getView(i).findViewById<LinearLayout>(R.id.details_layout))

    @Test
    fun itemRowsShowMembersChangedIngredientsAndDiscounts() {
        val helper = OrderItemViewHelper(app, order)
        // Three rows from five items, because Soup and Half ham carry a parent id and get no row
        // of their own.
        assertEquals(3, helper.getCount())
        val money = { v: Double -> Utils.getMoneyString(v) }
        // Soup's price_change of 1.5 is shown signed after its name, then its total of 3.0 as
        // money. Cream, which is returned, follows the dash. Salt, included and not returned, adds
        // no text. The trailing empty string is part of the expected list.
        assertEquals(listOf(String.format("%s (%+.2f)", "Soup", 1.5), "(${money(3.0)})", "—", "Cream", ""), details(helper, 0))
        // Half ham's price_change of 0.0 gives the bare name, and its meal size Large is not among
        // the texts. Cheese, not included and changing the price, follows the plus sign with
        // quantity 2.0 as 2x and price 2.0 as (2.00).
        assertEquals(listOf("Half ham", "+", "2x Cheese", String.format("(%.2f)", 2.0)), details(helper, 1))
        // The sign of each discount value decides its group. Happy hour, 2.0, goes under the minus
        // sign. Packing, -1.0, goes under the plus sign and shows its absolute value, 1.00.
        assertEquals(listOf("-", "Happy hour", "(" + String.format("%.2f", 2.0) + ")", "+", "Packing", "(" + String.format("%.2f", 1.0) + ")"),
            details(helper, 2))
        // The full Pizza row starts with its quantity 2.0 written as 2x, then the name.
        assertEquals(listOf("2x", "Pizza"), texts(helper.getView(1)).take(2))
    }
}
