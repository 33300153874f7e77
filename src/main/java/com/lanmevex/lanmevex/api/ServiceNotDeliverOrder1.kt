package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.lanmevex.lanmevex.api.request.order.OrderResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

/**
 * Handles the not-delivered reply, giving the returned order code to callback on success.
 */
internal class ServiceNotDeliverOrder1(
    private val callback: (String) -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<OrderResult> {
    override fun invoke(p1: Request, p2: Response, p3: com.github.kittinunf.result.Result<OrderResult, FuelError>) {
        when (p3) {
            is com.github.kittinunf.result.Result.Success -> {
                val orderResult = p3.get()
                if (orderResult.status) {
                    // Throws if a successful reply lacks a code, and then no listener is called.
                    callback.invoke(orderResult.code!!)
                } else {
                    // Server refusal is mapped through SyncFailureType from the returned code.
                    callbackError.invoke(SyncFailure(SyncFailureType.getType(orderResult.code)))
                }
            }
            is com.github.kittinunf.result.Result.Failure -> {
                val ex = p3.error
                // Network or parse failures give a default SyncFailure; the error detail is
                // dropped.
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
