/*
 * Passes a successful LocationResult straight to callback, for a location refresh. A failed status
 * is mapped to a SyncFailure type through the response code, and a Fuel failure is reported
 * without one; both go to callbackError.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.login.LocationResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class RefreshLocationHandler(private val callback: (locationResult: LocationResult) -> Unit,
                                      private val callbackError: (error: SyncFailure) -> Unit): Handler<LocationResult> {

    override fun invoke(request: Request, response: Response, result: Result<LocationResult, FuelError>) {
        when(result) {
            is Result.Success -> {
                result.value.let {
                    if (it.status) callback.invoke(it)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }

            is Result.Failure -> {
                // Fuel failures are reported with the explicit unknown type, not the no-argument
                // SyncFailure that the other handlers in this package use.
                callbackError.invoke(SyncFailure(SyncFailureType.unknown))
            }
        }
    }
}
