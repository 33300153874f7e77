/*
 * Hands a successful LocationResult to callback together with the credentials captured at
 * construction, so the caller receives both the server answer and the account the request was made
 * for. Failed statuses and Fuel failures go to callbackError instead.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.login.LocationResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

/**
 * The credentials are not read from the response. They are the value given when the handler was
 * built, passed through unchanged.
 */
internal class PullLocationHandler(private val callback: (locationResult: LocationResult, credentials: UserCredentials) -> Unit,
                                   private val credentials: UserCredentials,
                                   private val callbackError: (error: SyncFailure) -> Unit) : Handler<LocationResult> {

    override fun invoke(request: Request, response: Response, result: Result<LocationResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                result.value.let {
                    if (it.status) callback.invoke(it, credentials)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }

            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
