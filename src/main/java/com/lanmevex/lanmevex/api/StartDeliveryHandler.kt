/*
 * Reports whether a start-delivery call succeeded at the Fuel level. The response body is taken as
 * a plain String and never inspected, so any Fuel success calls the no-argument callback and any
 * Fuel failure calls callbackError.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.utils.SyncFailure

internal class StartDeliveryHandler(private val callback: () -> Unit,
                                    private val callbackError: (error: SyncFailure) -> Unit): Handler<String> {

    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        when (result) {
            is Result.Success ->
                result.value.let {
                    callback.invoke()
                }

            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
