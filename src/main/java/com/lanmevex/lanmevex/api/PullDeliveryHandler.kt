/*
 * Turns the Fuel outcome of a delivery pull into one of two callbacks. A decoded OrdersResult that
 * reports success and carries a container goes to callback; any other outcome goes to
 * callbackError as a SyncFailure.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.order.OrderAndDeliveryContainer
import com.lanmevex.lanmevex.api.request.order.OrdersResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class PullDeliveryHandler(private val callback: (container: OrderAndDeliveryContainer) -> Unit,
                                   private val callbackError: (error: SyncFailure) -> Unit): Handler<OrdersResult> {

    override fun invoke(request: Request, response: Response, result: Result<OrdersResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                result.value.let {
                    // Both checks are needed. A success status with a null container is sent to
                    // callbackError with the response code, so the !! below never runs on null.
                    if (it.status && it.container != null)
                        callback.invoke(it.container!!)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }

            is Result.Failure -> {
                // Fuel failures pass on neither the FuelError nor a code, so the caller gets a
                // SyncFailure built with no arguments.
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
