package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

/**
 * Handles the reply to marking an order on the way; success carries no data, so code is not needed
 * here.
 */
internal class ServiceMarkOrderOnTheWay1(
    private val callback: () -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<OrderResult> {
    override fun invoke(p1: Request, p2: Response, p3: com.github.kittinunf.result.Result<OrderResult, FuelError>) {
        when (p3) {
            is com.github.kittinunf.result.Result.Success -> {
                val orderResult = p3.get()
                if (orderResult.status) {
                    // Unlike the deliver handlers, success does not read code, so a null code
                    // cannot throw.
                    callback.invoke()
                } else {
                    // A false status is mapped to a typed failure from the server code.
                    callbackError.invoke(SyncFailure(SyncFailureType.getType(orderResult.code)))
                }
            }
            is com.github.kittinunf.result.Result.Failure -> {
                val ex = p3.error
                // Transport errors become a default SyncFailure.
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
