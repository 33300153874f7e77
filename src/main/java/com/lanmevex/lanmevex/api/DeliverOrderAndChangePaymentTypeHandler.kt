/*
 * Turns the order call's result into exactly one callback. A successful status passes the returned
 * code to callback, a negative status maps that code to a SyncFailure type, and a request failure
 * reports a SyncFailure built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class DeliverOrderAndChangePaymentTypeHandler(
    private val callback: (String) -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<OrderResult> {
    override fun invoke(request: Request, response: Response, result: Result<OrderResult, FuelError>) {
        when(result) {
            is Result.Success -> {
                val orderResult = result.get()
                if(orderResult.status) {
                    // A successful status requires a non-null code; a null one throws here instead
                    // of reaching either callback.
                    callback.invoke(orderResult.code!!)
                } else {
                    callbackError.invoke(SyncFailure(SyncFailureType.getType(orderResult.code)))
                }
            }
            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
