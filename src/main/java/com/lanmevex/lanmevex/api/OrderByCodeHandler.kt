package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.BaseActivity
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

/**
 * Turns a decoded order response into exactly one call: the order callback on success, or the
 * error callback when the server reports a failed status.
 */
internal class OrderByCodeHandler(private val callback: (order: Order?) -> Unit,
                                  private val callbackError: (error: SyncFailure) -> Unit) : Handler<OrderResult> {

    override fun invoke(request: Request, response: Response, result: Result<OrderResult, FuelError>) {
        when(result) {
            is Result.Success -> {
                result.value.let {
                    if (it.status) callback.invoke(it.order)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }
            is Result.Failure -> {
                // The error itself is not passed on, so every transport failure looks the same to
                // the caller.
                // Connection failures are reported to the app-wide handler
                BaseActivity.callBack.invoke(SyncFailure())
            }
        }
    }
}
