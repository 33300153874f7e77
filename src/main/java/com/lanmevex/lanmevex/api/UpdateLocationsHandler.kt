/*
 * Routes the Fuel outcome of a location update. A decoded UpdateLocationsResult with a success
 * status goes to callback; a failed status is turned into a SyncFailure from its code, and a Fuel
 * failure into a SyncFailure with no code, both through callbackError.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.login.UpdateLocationsResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class UpdateLocationsHandler(private val callback: (result: UpdateLocationsResult) -> Unit,
                                      private val callbackError: (error: SyncFailure) -> Unit) : Handler<UpdateLocationsResult> {

    override fun invoke(
        request: Request,
        response: Response,
        result: Result<UpdateLocationsResult, FuelError>
    ) {
        when (result) {
            is Result.Success -> {
                result.value.let {
                    // The whole result object is passed on, not one field of it, so the caller can
                    // read everything it carries.
                    if (it.status) callback.invoke(it)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }

            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
