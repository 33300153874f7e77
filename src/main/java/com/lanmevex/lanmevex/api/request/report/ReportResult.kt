/*
 * Holds the parsed body of a report response: Jackson fills code, message, status and the "data"
 * list, skipping unknown keys, and deserialize hands the raw text to the shared mapper.
 */
package com.lanmevex.lanmevex.api.request.report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.objects.Report

/**
 *
 * Class that store result from report
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReportResult: ResponseDeserializable<ReportResult> {
    @JsonProperty("code")
    var code: String? = null
        private set
    @JsonProperty("message")
    var message: String? = null
        private set
    @JsonProperty("data")
    var reports: List<Report>? = null
        private set
    @JsonProperty("status")
    var status: Boolean = false
        private set

    @Throws(JsonProcessingException::class)
    override fun deserialize(content: String): ReportResult {
        // Malformed or mismatched JSON throws JsonProcessingException rather than returning a
        // partly filled object.
        return Service.mapper.readValue(content, ReportResult::class.java)
    }
}
