/*
 * Plain JVM unit tests, with no app or Robolectric set-up, for the order model and for helpers in
 * Utils. They cover progress-status fit, rounding and money text, payment text, item counts,
 * address fallbacks and comparison, set and pizza items, and notes. The order helper parses JSON
 * fragments, so each case sets only the fields it needs and every other field keeps its default.
 */
package com.lanmevex.lanmevex

import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.ProgressStatus
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.OrderClient
import com.lanmevex.lanmevex.api.objects.OrderItem
import com.lanmevex.lanmevex.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules of the order model and of Utils that the lists, details and reports rest on.
 */
class ModelRulesTest {

    private fun order(json: String): Order = Service.mapper.readValue(json, Order::class.java)

    private fun client(street: String? = null, building: String? = null, apartment: String? = null, floor: String? = null,
                       city: String? = null, postCode: String? = null, name: String? = null, phone: String? = null) = OrderClient().apply {
        this.street = street; building_number = building; apartment_number = apartment; floor_number = floor
        this.city = city; post_code = postCode; this.name = name; this.phone = phone
    }

    @Test
    fun progressStatusSuitsTheLocationsTakeOrderStatus() {
        // As asserted, completed suits completed and enqueued, in_progress suits in_progress and
        // enqueued but not completed, enqueued suits only enqueued, and on_the_way does not suit
        // enqueued.
        assertTrue(Utils.checkProgressStatus(ProgressStatus.completed, "completed"))
        assertTrue(Utils.checkProgressStatus(ProgressStatus.completed, "enqueued"))
        assertTrue(Utils.checkProgressStatus(ProgressStatus.in_progress, "in_progress"))
        assertTrue(Utils.checkProgressStatus(ProgressStatus.in_progress, "enqueued"))
        assertFalse(Utils.checkProgressStatus(ProgressStatus.in_progress, "completed"))
        assertTrue(Utils.checkProgressStatus(ProgressStatus.enqueued, "enqueued"))
        assertFalse(Utils.checkProgressStatus(ProgressStatus.enqueued, "in_progress"))
        assertFalse(Utils.checkProgressStatus(ProgressStatus.on_the_way, "enqueued"))
    }

    @Test
    fun moneyIsRoundedToCents() {
        // Rounds to two places: 2.349 gives 2.35 and -1.499 gives -1.5.
        assertEquals(2.35, Utils.round(2.349), 0.0)
        assertEquals(-1.5, Utils.round(-1.499), 0.0)
        // The expected text uses the same default-locale %.2f format, so the check holds whatever
        // decimal separator the locale uses.
        assertEquals(String.format("%.2f", 12.5), Utils.getMoneyString(12.499))
    }

    @Test
    fun paymentTextListsEachPayment() {
        val one = order("""{"payments":[{"payment_method_name":"Cash","subtotal_amount":10.0}]}""")
        assertEquals("Cash(" + Utils.getMoneyString(10.0) + ")", Utils.getPaymentTypeString(one))
        val two = order("""{"payments":[{"payment_method_name":"Cash","subtotal_amount":10.0},{"payment_method_name":"Card","subtotal_amount":5.0}]}""")
        // Each payment becomes name(amount), and payments are joined by a newline; an order with
        // no payments gives null rather than an empty string.
        assertEquals("Cash(" + Utils.getMoneyString(10.0) + ")\nCard(" + Utils.getMoneyString(5.0) + ")", Utils.getPaymentTypeString(two))
        assertNull(Utils.getPaymentTypeString(order("""{"payments":[]}""")))
    }

    @Test
    fun itemCountSumsTopLevelQuantities() {
        val o = order("""{"order_items":[{"id":"00000000-0000-0000-0000-000000000001","quantity":2.0},
            {"quantity":3.0,"order_item_parent_id":"00000000-0000-0000-0000-000000000001"},{"quantity":1.5}]}""")
        // Only items without a parent count: 2.0 plus 1.5 is 3.5, which comes out as 3, and the
        // child's 3.0 is ignored; an order with no items gives 0.
        assertEquals(3, Utils.calcOrderItemsWithQuantity(o))
        assertEquals(0, Utils.calcOrderItemsWithQuantity(order("{}")))
    }

    @Test
    fun addressesFallBackFromStreetToNameToPhone() {
        val o = Order()
        // A street wins over name and phone, with the building after it and the city after a
        // comma; name comes before phone, and a null client gives an empty string.
        assertEquals("Main 5, Town", o.getAddress(client(street = "Main", building = "5", city = "Town")))
        assertEquals("Main", o.getAddress(client(street = "Main", name = "Ann")))
        assertEquals("Ann", o.getAddress(client(name = "Ann", phone = "123")))
        assertEquals("123", o.getAddress(client(phone = "123")))
        assertEquals("", o.getAddress(null))
        // The apartment follows the building after a slash and the floor sits in brackets, with a
        // trailing space; without a building the apartment stands alone after the street.
        assertEquals("Main 5/2 (3) ", client(street = "Main", building = "5", apartment = "2", floor = "3").getFullStreet())
        assertEquals("Main 2 ", client(street = "Main", apartment = "2").getFullStreet())
        assertEquals("Main 5 , 00-001 Town", client(street = "Main", building = "5", city = "Town", postCode = "00-001").getAddressInOneLine())
        // The one-line form puts the post code before the city after " , ", and without a street
        // it is null.
        assertNull(client(city = "Town").getAddressInOneLine())
    }

    @Test
    fun sameAddressNeedsTheSameStreetAndCity() {
        assertTrue(client(street = "Main", city = "Town").hasSameAddress(client(street = "Main", city = "Town")))
        assertTrue(client(street = "Main").hasSameAddress(client(street = "Main")))
        // Streets compare case-sensitively, a city present on one side only breaks the match, and
        // two clients without streets never match even with the same city.
        assertFalse(client(street = "Main", city = "Town").hasSameAddress(client(street = "main", city = "Town")))
        assertFalse(client(street = "Main").hasSameAddress(client(street = "Main", city = "Town")))
        assertFalse(client(city = "Town").hasSameAddress(client(city = "Town")))
        val a = order("""{"order_clients":[{"type":"recipient","street":"Main","city":"Town"}]}""")
        val b = order("""{"order_clients":[{"type":"recipient","street":"Main","city":"Town"},{"type":"client","street":"Other"}]}""")
        // Orders compare their recipient clients, so b's extra client entry does not matter, while
        // an order with no recipient does not match.
        assertTrue(a.hasSameAddress(b))
        assertFalse(a.hasSameAddress(order("""{"order_clients":[{"type":"client","street":"Main","city":"Town"}]}""")))
    }

    @Test
    fun setsAndPizzasAreTopLevelItemsAndMembersFollowCreation() {
        val o = order("""{"order_items":[
            {"id":"00000000-0000-0000-0000-000000000001","item_set_type":"custom"},
            {"id":"00000000-0000-0000-0000-000000000002","item_set_type":"pizza"},
            {"item_name":"late","order_item_parent_id":"00000000-0000-0000-0000-000000000001","item_set_type":"custom","created_at":"2024-01-01T10:00:05.000Z"},
            {"item_name":"early","order_item_parent_id":"00000000-0000-0000-0000-000000000001","created_at":"2024-01-01T10:00:01.000Z"},
            {"meal_size_name":"Normal"}]}""")
        val items = o.order_items!!
        assertTrue(items[0].isSet)
        assertFalse(items[0].isMixedPizza)
        assertTrue(items[1].isMixedPizza)
        assertFalse(items[1].isSet)
        assertFalse(items[2].isSet)
        assertTrue(items[4].isNormal)
        assertFalse(items[0].isNormal)
        // Set members come back sorted by created_at in ascending order, not in list order.
        assertEquals(listOf("early", "late"), items[0].getActiveSetMembers(o)!!.map { it.item_name })
    }

    @Test
    fun orderNotesAreToldApartFromItemNotes() {
        val o = order("""{"order_items":[{"id":"00000000-0000-0000-0000-000000000001"}],"notes":[
            {"type":"order_item","content":"no onion","order_item_id":"00000000-0000-0000-0000-000000000001"},
            {"type":"order","content":"ring twice"}]}""")
        // A note of type order is the order note; item notes are found through their
        // order_item_id.
        assertEquals("ring twice", o.getOrderNote()!!.content)
        assertEquals("no onion", o.getOrderItemNote(o.order_items!![0])!!.content)
    }
}
