/*
 * Stand-in for the restaurant system's driver API, the server that api/Service.kt calls and that
 * can't be had here. It is a Fuel Client: installed into FuelManager.instance.client, it answers
 * every request the app sends, whatever base path the app set, from its own in-memory state of
 * users, locations, anchored devices, orders, deliveries and route nodes. Refusals come from that
 * state as status false with the codes SyncFailureType reads.
 */
package com.lanmevex.lanmevex.stubs

import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Headers
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.google.common.util.concurrent.MoreExecutors
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class Backend : Client {

    class User(val email: String, val password: String, val name: String?, val surname: String?) {
        val id = UUID.randomUUID().toString()
        val grantKey = UUID.randomUUID().toString()
        val locations = mutableListOf<Location>()
    }

    class Location(val id: String, val name: String) {
        var takeOrderStatus = "completed"
        var sendTextMessages = false
        var paid = true
        var blocked = false
    }

    class Device(val token: String, val user: User, var locationIds: List<String>, val terminalShortId: String)

    class Delivery(val id: String, val driverId: String, val startsAt: String) {
        var endsAt: String? = null
        val active get() = endsAt == null
    }

    private class Refusal(val code: String) : Exception(code)

    val users = mutableListOf<User>()
    val devices = mutableListOf<Device>()
    val orders = mutableListOf<JSONObject>()
    val deliveries = mutableListOf<Delivery>()
    val routeNodes = mutableListOf<JSONObject>()

    /**
     * Every request answered, as "METHOD path", for whoever seeded it to see what the app sent.
     */
    val requests = mutableListOf<String>()

    /**
     * Makes every Fuel request reach this backend, answered on the calling thread; the replies
     * still reach the app through Fuel's callback executor.
     */
    fun install(): Backend {
        FuelManager.instance.client = this
        FuelManager.instance.executorService = MoreExecutors.newDirectExecutorService()
        return this
    }

    fun addUser(email: String, password: String, name: String?, surname: String?, vararg locations: Location) =
        User(email, password, name, surname).also { it.locations.addAll(locations); users.add(it) }

    fun addLocation(name: String) = Location(UUID.randomUUID().toString(), name)

    /**
     * An order with one item, a recipient and one payment, as the restaurant's cashier makes it.
     */
    fun addOrder(location: Location, orderNo: Int, total: Double, paymentType: String = "cash",
                 progress: String = "completed", status: String = "paid", street: String = "Main Street",
                 city: String = "Springfield"): JSONObject {
        val id = UUID.randomUUID().toString()
        val order = JSONObject().put("id", id).put("terminal_short_id", "K").put("order_no", orderNo)
            .put("status", status).put("progress_status", progress).put("gross_price_total", total)
            .put("barcode", "B%05d".format(orderNo)).put("location_id", location.id)
            .put("created_at", now()).put("paid_at", if (status == "paid") now() else JSONObject.NULL)
            .put("marked_on_the_way", false)
            .put("cashier", JSONObject().put("name", "Anna").put("surname", "Cook").put("email", "anna@restaurant.example"))
            .put("order_items", JSONArray().put(JSONObject().put("id", UUID.randomUUID().toString())
                .put("item_name", "Pizza").put("quantity", 1.0).put("gross_price_total_with_global_discount", total)
                .put("weighable", false).put("late_weighted", false).put("order_id", id).put("created_at", now())))
            .put("order_item_ingredients", JSONArray()).put("applied_discount", JSONArray()).put("notes", JSONArray())
            .put("order_clients", JSONArray().put(JSONObject().put("type", "recipient").put("name", "Client $orderNo")
                .put("street", street).put("building_number", "$orderNo").put("city", city).put("phone", "500100$orderNo")))
            .put("payments", JSONArray().put(payment(paymentType, total)))
        orders.add(order)
        return order
    }

    private fun payment(type: String, amount: Double) = JSONObject().put("id", UUID.randomUUID().toString())
        .put("payment_type", type).put("receipt_type", type).put("payment_method_name", methodName(type))
        .put("amount", amount).put("subtotal_amount", amount).put("payment_sum", amount).put("payment_count", 1)

    private fun methodName(type: String) = type.replace('_', ' ').replaceFirstChar { it.uppercase() }

    override fun executeRequest(request: Request): Response {
        // Unlike Fuel's default client, which sends the request over HTTP to the URL's host, this
        // one ignores the scheme, host and headers and answers in process. Only the path after
        // /api/driver/ and the query and body parameters decide the reply, and a body value wins
        // over a query value with the same key.
        val path = request.url.path.substringAfter("/api/driver/")
        val params = decode(request.url.query) + decode(String(request.body.toByteArray()))
        requests.add("${request.method} $path")
        val reply = try {
            route(request.method, path.split("/"), params) ?: return reply(request, 404, "")
        } catch (refusal: Refusal) {
            JSONObject().put("status", false).put("code", refusal.code)
        }
        return reply(request, 200, reply.toString())
    }

    fun reply(request: Request, code: Int, text: String): Response {
        val bytes = text.toByteArray()
        // Unlike a response from a real HTTP server, this reply has no headers, and any code other
        // than 200 gets the message Not Found.
        return Response(request.url, code, if (code == 200) "OK" else "Not Found", Headers(), bytes.size.toLong(),
            DefaultBody.from({ ByteArrayInputStream(bytes) }, { bytes.size.toLong() }))
    }

    private fun decode(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun route(method: Method, path: List<String>, p: Map<String, String>): JSONObject? = when {
        method == Method.POST && path == listOf("login") -> login(p)
        method == Method.GET && path == listOf("user_locations") -> ok(JSONArray(user(p).locations.map { locationJson(it) }))
        method == Method.POST && path == listOf("anchor") -> anchor(p)
        method == Method.PUT && path == listOf("terminal_credentials") -> device(p).let { d ->
            d.locationIds = locationIds(p, d.user); ok(null) }
        method == Method.GET && path == listOf("orders") -> openOrCurrent(p)
        method == Method.GET && path.size == 2 && path[0] == "orders" -> byBarcode(p, path[1])
        method == Method.POST && path == listOf("deliveries") -> startDelivery(p)
        method == Method.GET && path == listOf("history") -> history(p)
        method == Method.GET && path == listOf("reports", "current") -> reports(p)
        method == Method.PUT && path.size == 2 && path[0] == "orders" -> finish(p, path[1])
        method == Method.POST && path.size == 3 && path[2] == "mark_on_the_way" -> order(device(p), path[1]).let {
            it.put("marked_on_the_way", true); ok(it) }
        method == Method.POST && path == listOf("route_nodes") -> device(p).let {
            JSONArray(p["coordinates"]).let { a -> (0 until a.length()).forEach { i -> routeNodes.add(a.getJSONObject(i)) } }
            ok(null) }
        else -> null
    }

    private fun ok(data: Any?) = JSONObject().put("status", true).put("code", "ok").put("data", data ?: JSONObject.NULL)

    private fun login(p: Map<String, String>): JSONObject {
        val user = users.firstOrNull { it.email == p["email"] && it.password == p["password"] }
            ?: throw Refusal("credentials_not_match")
        return ok(null).put("user_id", user.id).put("grant_key", user.grantKey).put("assets_url", ASSETS_URL)
            .put("user", JSONObject().put("id", user.id).put("name", user.name ?: JSONObject.NULL)
                .put("surname", user.surname ?: JSONObject.NULL).put("email", user.email).put("avatar_medium_path", "avatars/${user.id}.png"))
    }

    private fun user(p: Map<String, String>) =
        users.firstOrNull { it.id == p["user_id"] && it.grantKey == p["grant_key"] } ?: throw Refusal("credentials_not_found")

    private fun locationJson(l: Location) = JSONObject().put("id", l.id).put("name", l.name)
        .put("lanmevex_take_order_status", l.takeOrderStatus).put("lanmevex_send_text_messages", l.sendTextMessages)

    /**
     * The requested locations, each one the user's and neither unpaid nor blocked.
     */
    private fun locationIds(p: Map<String, String>, user: User): List<String> {
        val ids = JSONArray(p["location_ids"] ?: "[]").let { a -> (0 until a.length()).map { a.getString(it) } }
        ids.forEach { id ->
            val location = user.locations.firstOrNull { it.id == id } ?: throw Refusal("credentials_not_found")
            if (!location.paid) throw Refusal("location_unpaid")
            if (location.blocked) throw Refusal("location_blocked")
        }
        return ids
    }

    private fun anchor(p: Map<String, String>): JSONObject {
        val user = user(p)
        val device = Device(UUID.randomUUID().toString(), user, locationIds(p, user), "T${devices.size + 1}")
        devices.add(device)
        return ok(JSONObject().put("access_token", device.token).put("client_id", p["client_id"])
            .put("assets_url", ASSETS_URL).put("server_url", SERVER_URL).put("server_domain", "restaurant.example")
            .put("min_date", 0).put("private_token", UUID.randomUUID().toString()).put("terminal_short_id", device.terminalShortId))
    }

    private fun device(p: Map<String, String>) = devices.firstOrNull { it.token == p["access_token"] } ?: throw Refusal("token_expired")

    private fun order(device: Device, id: String) =
        orders.firstOrNull { it.getString("id") == id && it.getString("location_id") in device.user.locations.map { l -> l.id } }
            ?: throw Refusal("order_not_found")

    private fun page(list: List<JSONObject>, p: Map<String, String>, size: Int) =
        JSONArray(list.drop(((p["page"]?.toInt() ?: 1) - 1) * size).take(size))

    private fun openOrCurrent(p: Map<String, String>): JSONObject {
        val device = device(p)
        val ids = locationIds(p, device.user)
        val list = orders.filter { it.getString("location_id") in ids }.filter {
            if (p["status"] == "current") it.optString("driver_id") == device.user.id && it.getString("progress_status") == "on_the_way"
            else it.isNull("delivery_id") && it.getString("progress_status") !in listOf("taken", "hold", "on_the_way")
        }
        val active = deliveries.filter { it.driverId == device.user.id && it.active }
            .map { JSONObject().put("id", it.id).put("starts_at", it.startsAt).put("active", true) }
        return ok(JSONObject().put("orders", page(list, p, 10)).put("deliveries", JSONArray(active)))
    }

    private fun byBarcode(p: Map<String, String>, code: String): JSONObject {
        val device = device(p)
        val ids = locationIds(p, device.user)
        return ok(orders.firstOrNull { it.optString("barcode") == code && it.getString("location_id") in ids }
            ?: throw Refusal("order_not_found"))
    }

    /**
     * Adds the orders to the driver's open delivery; force_finish ends that one and starts anew.
     */
    private fun startDelivery(p: Map<String, String>): JSONObject {
        val device = device(p)
        val driverId = device.user.id
        if (p["force_finish"] == "true") deliveries.filter { it.driverId == driverId && it.active }.forEach { it.endsAt = now() }
        val delivery = deliveries.firstOrNull { it.driverId == driverId && it.active }
            ?: Delivery(UUID.randomUUID().toString(), driverId, now()).also { deliveries.add(it) }
        val byLocation = JSONObject(p["order_ids"] ?: "{}")
        byLocation.keys().forEach { locationId ->
            val ids = byLocation.getJSONArray(locationId)
            (0 until ids.length()).forEach {
                order(device, ids.getString(it)).put("delivery_id", delivery.id).put("driver_id", driverId)
                    .put("progress_status", "on_the_way").put("driver_took_at", now())
            }
        }
        return ok(null)
    }

    private fun history(p: Map<String, String>): JSONObject {
        val device = device(p)
        val ids = locationIds(p, device.user)
        val list = orders.filter { it.getString("location_id") in ids && it.optString("driver_id") == device.user.id &&
                it.getString("progress_status") == p["progress_status"] }.sortedByDescending { it.getString("driver_delivered_at") }
        return ok(page(list, p, 5))
    }

    /**
     * Delivered (or, with progress_status hold, not delivered) with the driver's comment; a new
     * payment type replaces the order's.
     */
    private fun finish(p: Map<String, String>, id: String): JSONObject {
        val order = order(device(p), id)
        if (p["progress_status"] == "hold") order.put("progress_status", "hold").put("driver_comment", p["comment"])
        else order.put("progress_status", "taken")
        p["payment_type"]?.let { order.put("payments", JSONArray().put(payment(it, order.getDouble("gross_price_total")))) }
        order.put("driver_delivered_at", now())
        val deliveryId = order.optString("delivery_id")
        if (orders.none { it.optString("delivery_id") == deliveryId && it.getString("progress_status") == "on_the_way" }) {
            deliveries.filter { it.id == deliveryId }.forEach { it.endsAt = now() }
        }
        return ok(order)
    }

    /**
     * A report per requested location from the driver's delivered orders, their payments summed
     * per payment method.
     */
    private fun reports(p: Map<String, String>): JSONObject {
        val device = device(p)
        val reports = locationIds(p, device.user).map { locationId ->
            val delivered = orders.filter { it.getString("location_id") == locationId &&
                    it.optString("driver_id") == device.user.id && it.getString("progress_status") == "taken" }
            val payments = delivered.flatMap { o -> o.getJSONArray("payments").let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
                .groupBy { it.getString("payment_method_name") }.map { (name, list) ->
                    JSONObject().put("payment_method_name", name).put("receipt_type", list[0].getString("receipt_type"))
                        .put("payment_sum", list.sumOf { it.getDouble("subtotal_amount") }).put("payment_count", list.size)
                }
            JSONObject().put("id", UUID.randomUUID().toString())
                .put("location_name", device.user.locations.first { it.id == locationId }.name)
                .put("terminal_short_id", device.terminalShortId)
                .put("starts_at", delivered.mapNotNull { it.optString("driver_took_at").ifEmpty { null } }.minOrNull() ?: now())
                .put("paid_in", 0.0).put("paid_out", 0.0).put("deliveries_count", delivered.size).put("payments", JSONArray(payments))
        }
        return ok(JSONArray(reports))
    }

    companion object {
        const val SERVER_URL = "https://api.driver-backend.example/api/driver"
        const val ASSETS_URL = "https://assets.driver-backend.example/"
        private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        fun now(): String = format.format(Date())
    }
}
