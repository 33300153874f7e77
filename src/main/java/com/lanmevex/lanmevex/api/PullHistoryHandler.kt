/*
 * Routes the Fuel outcome of a history request. A decoded HistoryResult with a success status and
 * a non-null order list reaches callback; every other outcome reaches callbackError as a
 * SyncFailure.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.objects.Order
import com.lanmevex.lanmevex.api.request.history.HistoryResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class PullHistoryHandler(private val callback: (orders: List<Order>) -> Unit,
                                  private val callbackError: (error: SyncFailure) -> Unit): Handler<HistoryResult> {

    override fun invoke(request: Request, response: Response, result: Result<HistoryResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                result.value.let {
                    // A success status alone is not enough. A missing order list is reported
                    // through callbackError with the response code, which keeps the !! from seeing
                    // null.
                    if (it.status && it.orders != null)
                        callback.invoke(it.orders!!)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }

            is Result.Failure -> {
                // Transport failures carry no server code here.
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
