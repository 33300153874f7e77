/*
 * Maps the on-the-way result to a callback. A successful status calls callback with no data, a
 * negative status turns the response code into a SyncFailure type, and a failed request gives
 * callbackError a SyncFailure built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class MarkOrderOnTheWayHandler(
    private val callback: () -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<OrderResult> {
    override fun invoke(request: Request, response: Response, result: Result<OrderResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                val orderResult = result.get()
                if (orderResult.status) {
                    // Unlike the deliver handlers, the response code is not read on success, so a
                    // null code causes no exception here.
                    callback.invoke()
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
