/*
 * Wraps the driver backend's HTTP endpoints in one shared object. Each method builds a form
 * parameter list, starts a Fuel request on a path relative to FuelManager's global base path, and
 * passes the reply to a handler object that reports through the given success or error callbacks.
 * Login and anchor obtain the user id, grant key and access token in that order; most later calls
 * read the token from Preferences, and several send the location ids stored in the database. The
 * base path is process-wide state: the constructor and login set it to the build's server, and
 * loginDemo redirects every later request to the demo server.
 */
package com.lanmevex.lanmevex.api

import android.os.Build
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.BuildConfig
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.api.enums.DeliveryStatus
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.objects.Report
import com.lanmevex.lanmevex.api.objects.User
import com.lanmevex.lanmevex.api.request.history.HistoryResult
import com.lanmevex.lanmevex.api.request.login.AnchorResponse
import com.lanmevex.lanmevex.api.request.login.LocationResult
import com.lanmevex.lanmevex.api.request.login.LoginResult
import com.lanmevex.lanmevex.api.request.login.UpdateLocationsResult
import com.lanmevex.lanmevex.api.request.order.OrderAndDeliveryContainer
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.api.request.order.OrdersResult
import com.lanmevex.lanmevex.api.request.report.ReportResult
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

@Suppress("NAME_SHADOWING")
class Service private constructor() {

    /**
     * A refused login goes to callbackFailed; a failed request goes to callbackError wrapped in
     * SyncFailure. On success the callback gets the entered e-mail with the server's user id,
     * grant key and assets URL.
     */
    fun login(credentials: UserCredentials, callback: (UserCredentials, User) -> Unit, callbackFailed: () -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        // Setting the base path again here undoes an earlier loginDemo, so a real login after a
        // demo session goes back to the build's own server.
        FuelManager.instance.basePath = SERVER_URL
        "login".httpPost(
                listOf("email" to credentials.email, "password" to credentials.password, "version" to "v3.6.3"))
                .responseObject(LoginResult(), LoginHandler(callback, credentials, callbackFailed, callbackError))
    }

    /**
     * The demo account is chosen by the device language: Polish ("pl", ignoring case) selects one
     * account and every other language the other.
     */
    fun loginDemo(callback: (UserCredentials, User) -> Unit, callbackFailed: () -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        // Because basePath is global in FuelManager, every request made after this one, from any
        // method here, goes to the demo server until login or a new Service instance resets it.
        FuelManager.instance.basePath = "https://demo-api.driver-backend.example/api/driver"
        "login".httpPost(
                listOf("email" to (if (Locale.getDefault().language.equals("pl", true)) "owner@driver-backend.example" else "business@driver-backend.example"),
                        "password" to (if (Locale.getDefault().language.equals("pl", true)) "DEMO_PASSWORD_PL" else "DEMO_PASSWORD"),
                        "version" to "v3.6.3"))
                .responseObject(LoginResult(), LoginDemoHandler(callback, callbackFailed, callbackError))
    }

    /**
     * Authenticates with user_id and grant_key rather than the access token, so it works before
     * anchor has stored a token; the same credentials object is handed back to the callback with
     * the result.
     */
    fun pullLocation(credentials: UserCredentials, callback: (LocationResult, UserCredentials) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "user_locations".httpGet(
                listOf("user_id" to credentials.userId, "grant_key" to credentials.grantKey, "version" to "v3.6.3"))
                .responseObject(LocationResult(), PullLocationHandler(callback, credentials, callbackError))
    }

    /**
     * Hits the same endpoint as pullLocation, but takes the id and key as plain strings, and its
     * callback receives only the result.
     */
    fun refreshLocation(userId: String, grantKey: String, callback: (LocationResult) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "user_locations".httpGet(
                listOf("user_id" to userId, "grant_key" to grantKey, "version" to "v3.6.3"))
                .responseObject(LocationResult(), RefreshLocationHandler(callback, callbackError))
    }

    /**
     * Sends the ids of the given locations as one JSON array in a PUT; an empty list sends an
     * empty array. When Preferences.instance returns null or holds no token, an empty string is
     * sent as the token.
     */
    fun updateLocations(app: LanmeVexApp, bistroLocations: List<BistroLocation>, callback: (UpdateLocationsResult) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "terminal_credentials".httpPut(
                listOf("location_ids" to JSONArray(bistroLocations.map { it.id }),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(UpdateLocationsResult(), UpdateLocationsHandler(callback, callbackError))
    }

    /**
     * The session from the response, with the access token, and the locations with their selected
     * flags are stored before the callback runs. Later calls read the token from there and send an
     * empty string while none is stored.
     */
    fun anchor(app: LanmeVexApp, credentials: UserCredentials, allBistroLocations: List<BistroLocation>, bistroLocations: List<BistroLocation>, callback: () -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "anchor".httpPost(
                listOf("user_id" to credentials.userId,
                        "grant_key" to credentials.grantKey,
                        "client_id" to credentials.clientId,
                        "client_secret" to credentials.clientSecret,
                        "producer_name" to Build.MANUFACTURER,
                        "device_name" to Build.MODEL,
                        "source" to "driver",
                        "location_ids" to JSONArray(bistroLocations.map { it.id }),
                        "device_info" to Utils.configBuilder(),
                        "version" to "v3.6.3"))
                .responseObject(AnchorResponse(), AnchorHandler(credentials, allBistroLocations, app, callback, callbackError, bistroLocations))
    }

    /**
     * The default for locations is evaluated on every call without that argument, reading all
     * stored locations from the database on the calling thread. An empty table yields an empty
     * JSON array.
     */
    fun orderByCode(app: LanmeVexApp, code: String, callback: (Order?) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack, locations: List<String> = app.db.bistroLocationDao().getAll().map { it.id }) {
        "orders/$code".httpGet(
                listOf("access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "location_ids" to JSONArray(locations),
                        "version" to "v3.6.3"))
                .responseObject(OrderResult(), OrderByCodeHandler(callback, callbackError))
    }

    /**
     * Unlike orderByCode, locations comes before callbackError here, so positional callers must
     * follow this order. The status enum and page number go into the parameter list as objects and
     * are turned into text by Fuel.
     */
    fun pullDelivery(app: LanmeVexApp, status: DeliveryStatus, page: Int, callback: (OrderAndDeliveryContainer) -> Unit, locations: List<String> = app.db.bistroLocationDao().getAll().map { it.id }, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "orders".httpGet(
                listOf("status" to status,
                        "page" to page,
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "location_ids" to JSONArray(locations),
                        "version" to "v3.6.3"))
                .responseObject(OrdersResult(), PullDeliveryHandler(callback, callbackError))
    }

    /**
     * Always uses every stored location; the caller cannot narrow the set as in pullDelivery. The
     * status is sent under progress_status, not status.
     */
    fun pullHistory(app: LanmeVexApp, status: DeliveryStatus, page: Int, callback: (List<Order>) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "history".httpGet(
                listOf("location_ids" to JSONArray(app.db.bistroLocationDao().getAll().map { it.id }),
                        "progress_status" to status,
                        "page" to page,
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(HistoryResult(), PullHistoryHandler(callback, callbackError))
    }

    /**
     * When locationJSON is present, getString throws if velocity, longitude or latitude is
     * missing, before any request is sent. A null locationJSON sends null for all three fields.
     */
    fun startDelivery(app: LanmeVexApp, orders: Map<String, List<UUID>>, cashierName: String?,
                      locationJSON: JSONObject?, callback: () -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack, forceFinish: Boolean = false) {
        // Builds a JSON object keyed by each map key, each holding an array of that key's UUIDs;
        // for example {"a": [u1, u2]} becomes {"a":[u1,u2]}. An empty map sends {}.
        val objectId = JSONObject()
        // map is used only for its side effect of filling objectId; the list it returns is
        // discarded.
        orders.map { objectId.put(it.key, JSONArray(it.value)) }

        "deliveries".httpPost(
                listOf("order_ids" to objectId,
                        "force_finish" to forceFinish,
                        "cashier_name" to cashierName,
                        "velocity" to locationJSON?.getString("velocity"),
                        "longitude" to locationJSON?.getString("longitude"),
                        "latitude" to locationJSON?.getString("latitude"),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseString(StartDeliveryHandler(callback, callbackError))
    }

    /**
     * Requests the current report for all stored locations with the stored access token.
     */
    fun pullReport(app: LanmeVexApp, callback: (List<Report>) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "reports/current".httpGet(
                listOf("location_ids" to JSONArray(app.db.bistroLocationDao().getAll().map { it.id }),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(ReportResult(), PullReportHandler(callback, callbackError))
    }
    
    /**
     * Sends no progress_status, unlike notDeliverOrder, which sends "hold". The callback receives
     * only the code of the server's reply.
     */
    fun deliverOrder(app: LanmeVexApp, orderId: String, locationId: String, locationJSON: JSONObject?, callback: (String) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "orders/$orderId".httpPut(
                listOf("location_id" to locationId,
                        "velocity" to locationJSON?.getString("velocity"),
                        "longitude" to locationJSON?.getString("longitude"),
                        "latitude" to locationJSON?.getString("latitude"),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(OrderResult(), DeliverOrderHandler(callback, callbackError))
    }

    /**
     * Sends the same parameters as deliverOrder, plus payment_type, to the same PUT endpoint, so
     * the order is delivered and its payment type changed in a single request.
     */
    fun deliverOrderAndChangePaymentType(app: LanmeVexApp, orderId: String, locationId: String, paymentType: String, locationJSON: JSONObject?, callback: (String) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "orders/$orderId".httpPut(
                listOf("location_id" to locationId,
                        "payment_type" to paymentType,
                        "velocity" to locationJSON?.getString("velocity"),
                        "longitude" to locationJSON?.getString("longitude"),
                        "latitude" to locationJSON?.getString("latitude"),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(OrderResult(), DeliverOrderAndChangePaymentTypeHandler(callback, callbackError))
    }

    /**
     * Shares the PUT endpoint with deliverOrder; the "hold" progress_status and the comment are
     * what turn the request into a failed delivery. The same locationJSON rule applies: present
     * but incomplete throws before sending.
     */
    fun notDeliverOrder(app: LanmeVexApp, orderId: String, locationId: String, comment: String, locationJSON: JSONObject?, callback: (String) -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "orders/$orderId".httpPut(
                listOf("location_id" to locationId,
                        "comment" to comment,
                        "progress_status" to "hold",
                        "velocity" to locationJSON?.getString("velocity"),
                        "longitude" to locationJSON?.getString("longitude"),
                        "latitude" to locationJSON?.getString("latitude"),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(OrderResult(), NotDeliverOrderHandler(callback, callbackError))
    }

    /**
     * A suspending call that returns Fuel's Result instead of using callbacks, so the caller must
     * handle both success and failure itself. Connect and read timeouts are both 30 000 ms, and
     * the reply is parsed as an OrderResult.
     */
    suspend fun coordinates(app: LanmeVexApp?, s: String?) = "route_nodes".httpPost(
            listOf("coordinates" to s,
                    "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                    "version" to "v3.6.3"))
            .timeout(30000).timeoutRead(30000)
            .awaitObjectResult(OrderResult())

    /**
     * Posts to a sub-path of the order; phone_no may be null and is passed to Fuel as is.
     * Coordinates are read from locationJSON in the same way as in the deliver methods.
     */
    fun markOrderOnTheWay(app: LanmeVexApp, order_id: String, phone_no: String?, locationId: String, locationJSON: JSONObject?, callback: () -> Unit, callbackError: (SyncFailure) -> Unit = BaseActivity.callBack) {
        "orders/$order_id/mark_on_the_way".httpPost(
                listOf("phone_no" to phone_no,
                        "location_id" to locationId,
                        "velocity" to locationJSON?.getString("velocity"),
                        "longitude" to locationJSON?.getString("longitude"),
                        "latitude" to locationJSON?.getString("latitude"),
                        "access_token" to (Preferences.instance(app)?.accessToken ?: ""),
                        "version" to "v3.6.3"))
                .responseObject(OrderResult(), MarkOrderOnTheWayHandler(callback, callbackError))
    }

    /**
     * Holds the base URL, the singleton accessor and the JSON mapper, all shared across the
     * process.
     */
    companion object {
        // Backend address chosen by build type
        val SERVER_URL = when (BuildConfig.BUILD_TYPE) {
            "rls" -> "https://rls-api.driver-backend.example/api/driver"
            "debug" -> "https://stage-api.driver-backend.example/api/driver"
            "dev1" -> "https://dev1-api.driver-backend.example/api/driver"
            "dev2" -> "https://dev2-api.driver-backend.example/api/driver"
            "dev3" -> "https://dev3-api.driver-backend.example/api/driver"
            "dev4" -> "https://dev4-api.driver-backend.example/api/driver"
            "dev5" -> "https://dev5-api.driver-backend.example/api/driver"
            else -> "https://api.driver-backend.example/api/driver"
        }

        /**
         * Lazily delegates to Holder, so the Service constructor, and with it the base path
         * assignment, runs on first access. It always returns the single shared
         * Holder.INSTANCE; it never builds a new Service.
         */
        val instance: Service by lazy { Holder.INSTANCE }

        /**
         * The shared mapper has Jackson's Kotlin module registered, so it reads Kotlin classes
         * through their constructors. It ignores unknown, ignored and invalid-subtype properties
         * instead of failing, so extra server fields do not break parsing. Empty beans serialize
         * without throwing.
         */
        val mapper: ObjectMapper by lazy {
            jacksonObjectMapper().apply {
                configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false)
                configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            }
        }
    }

    /**
     * The JVM initializes Holder once, when INSTANCE is first read, so Service is built only once;
     * the private constructor stops any other code from creating one.
     */
    private object Holder { val INSTANCE = Service() }
    init {
        // Runs once, when the singleton is built, so that every relative path resolves against the
        // build's server. Later changes to basePath, such as the one in loginDemo, are not undone
        // by reading instance again.
        FuelManager.instance.basePath = SERVER_URL
    }
}
