package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.awaitResult
import com.github.kittinunf.fuel.core.FuelError

/**
 * Suspending wrapper over Fuel's awaitResult: failures come back as Result.Failure instead of
 * being thrown.
 */
suspend fun <T : Any> Request.coordinatesAwaitObjectResult(deserializable: Deserializable<T>): com.github.kittinunf.result.Result<T, FuelError> = awaitResult(deserializable)
