/*
 * Reports the outcome of the not-delivered call through one of two callbacks. Status true hands
 * the returned code to callback, status false maps it via SyncFailureType.getType, and a failed
 * request yields a SyncFailure built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class NotDeliverOrderHandler(
    private val callback: (String) -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<OrderResult> {
    override fun invoke(request: Request, response: Response, result: Result<OrderResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                val orderResult = result.get()
                if (orderResult.status) {
                    // A null code with status true makes !! throw, so neither callback is called.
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
