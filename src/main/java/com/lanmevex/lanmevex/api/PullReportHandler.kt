/*
 * Routes the Fuel outcome of a report request. A decoded ReportResult with a success status hands
 * its report list to callback; a failed status or a Fuel failure reaches callbackError as a
 * SyncFailure.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.objects.Report
import com.lanmevex.lanmevex.api.request.report.ReportResult
import com.lanmevex.lanmevex.utils.SyncFailure
import com.lanmevex.lanmevex.utils.SyncFailureType

internal class PullReportHandler(private val callback: (reports: List<Report>) -> Unit,
                                 private val callbackError: (error: SyncFailure) -> Unit): Handler<ReportResult> {

    /**
     * The request and response arguments are not read. Only result decides which callback runs.
     */
    override fun invoke(request: Request, response: Response, result: Result<ReportResult, FuelError>) {
        when(result) {
            is Result.Success -> {
                result.value.let {
                    if (it.status) callback.invoke(it.reports!!)
                    else callbackError.invoke(SyncFailure(SyncFailureType.getType(it.code)))
                }
            }

            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
