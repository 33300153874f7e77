package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

/**
 * A reply handler of the Service calls; it is Fuel's response handler type, so an instance is
 * handed to responseObject or responseString as it is.
 */
internal interface Handler<T> : (Request, Response, Result<T, FuelError>) -> Unit
