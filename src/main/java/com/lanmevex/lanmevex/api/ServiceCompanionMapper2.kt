package com.lanmevex.lanmevex.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Supplier for a Jackson mapper with the Kotlin module registered; every call builds a new
 * ObjectMapper.
 */
internal object ServiceCompanionMapper2 : kotlin.jvm.internal.Lambda<ObjectMapper>(0), kotlin.jvm.functions.Function0<ObjectMapper> {
    override fun invoke(): ObjectMapper = jacksonObjectMapper()
}
