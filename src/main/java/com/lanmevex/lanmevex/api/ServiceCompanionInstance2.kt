package com.lanmevex.lanmevex.api

/**
 * Supplier that always returns the single shared Service.Holder.INSTANCE; it never builds a new
 * Service.
 */
internal object ServiceCompanionInstance2 : kotlin.jvm.internal.Lambda<Service>(0), kotlin.jvm.functions.Function0<Service> {
    override fun invoke(): Service = Service.Holder.INSTANCE
}
