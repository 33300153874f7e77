/*
 * Completes the anchoring step after login. On a successful status it saves a fresh preferences
 * record, combining server-issued tokens and URLs with the user's credentials, marks which bistro
 * locations were chosen, stores both in the app database and then calls callback. A negative
 * status maps the response code to a SyncFailure type, and a failed request reports a SyncFailure
 * built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.api.objects.BistroLocation
import com.lanmevex.lanmevex.api.request.login.AnchorResponse
import com.lanmevex.lanmevex.utils.Preferences
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class AnchorHandler(
    private val credentials: UserCredentials,
    private val allBistroLocations: List<BistroLocation>,
    private val app: LanmeVexApp,
    private val callback: () -> Unit,
    private val callbackError: (SyncFailure) -> Unit,
    private val bistroLocations: List<BistroLocation>
) : Handler<AnchorResponse> {
    override fun invoke(request: Request, response: Response, result: Result<AnchorResponse, FuelError>) {
        when (result) {
            is Result.Success -> {
                val anchorResponse = result.get()
                // A false status means the server answered but refused; its code picks the failure
                // type in the else branch.
                if (anchorResponse.status) {
                    val preference = Preferences()
                    // If data is null, every server-supplied field below becomes null, except
                    // minTime, which falls back to 0L.
                    preference.accessToken = anchorResponse.data?.access_token
                    preference.assetsUrl = anchorResponse.data?.assets_url
                    preference.clientID = anchorResponse.data?.client_id
                    preference.clientSecret = credentials.clientSecret
                    preference.email = credentials.email
                    preference.grantKey = credentials.grantKey
                    preference.logged = true
                    preference.minTime = anchorResponse.data?.min_date ?: 0L
                    preference.serverUrl = anchorResponse.data?.server_url
                    preference.loggedUser = credentials.user
                        ?.fullNameOrEmail
                    preference.privateToken = anchorResponse.data?.private_token
                    preference.terminalShortId = anchorResponse.data?.terminal_short_id
                    preference.userId = credentials.userId
                    preference.avatar = credentials.user
                        ?.avatar
                    preference.serverDomain = anchorResponse.data?.server_domain
                    // Every location in the full list is rewritten, so any earlier selection is
                    // cleared. With A, B and C and bistroLocations holding only B, A and C become
                    // false and B becomes true. contains relies on BistroLocation equality.
                    allBistroLocations.forEach { it.selected = bistroLocations.contains(it) }
                    app.getDB().preferencesDao()
                        .insert(preference)
                    app.getDB().bistroLocationDao()
                        .insertAll(allBistroLocations)
                    // Runs only after both inserts, so the callback sees the stored session and
                    // locations.
                    callback.invoke()
                } else {
                    callbackError.invoke( SyncFailure(SyncFailureType.getType(anchorResponse.code)))
                }
            }
            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
