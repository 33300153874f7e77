/*
 * Routes the deliver-order result to a single callback. With status true the returned code goes to
 * callback, and with status false the code is mapped through SyncFailureType.getType. A failed
 * request gives callbackError a SyncFailure built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class DeliverOrderHandler(
    private val callback: (String) ->Unit,
    private val callbackError: (SyncFailure) ->Unit
) : Handler<OrderResult> {
    override fun invoke(request: Request, response: Response, result: Result<OrderResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                val orderResult = result.get()
                if(orderResult.status) {
                    // code must be non-null when status is true; otherwise !! throws and neither
                    // callback runs.
                    callback.invoke(orderResult.code!!)
                } else {
                    callbackError.invoke( SyncFailure(SyncFailureType.getType(orderResult.code)))
                }
                }
            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
