/*
 * Holds one ingredient line of an order item as parsed from JSON; unknown keys are skipped and
 * absent ones stay null.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderItemIngredient: Serializable
{
    var changes_price: Boolean? = null
    var gross_price_total_with_global_discount: Double? = null
    // id and order_item_id cannot be assigned from outside this class.
    var id:UUID? = null
        private set
    var included: Boolean? = null
    var ingredient_name: String? = null
    var order_item_id: UUID? = null
        private set
    var quantity: Double? = null
    var returned: Boolean? = null
}
