/*
 * Shows a list of reports pulled from the service, each one given per-payment-method entries and
 * totals, plus a combined summary report when more than one report comes back. refresh requests
 * the reports, and its callback runs createReportEntries on each of them. The callback then
 * refills the existing ReportAdapter, or creates a new one, and appends the result of
 * createSummaryReport. The summary merges the other reports' fields and payments, then runs
 * createReportEntries on itself.
 */
package com.lanmevex.lanmevex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanmevex.lanmevex.LanmeVexApp
import com.lanmevex.lanmevex.api.Service
import com.lanmevex.lanmevex.api.enums.EntriesType
import com.lanmevex.lanmevex.api.enums.PaymentType
import com.lanmevex.lanmevex.api.objects.Payment
import com.lanmevex.lanmevex.api.objects.Report
import com.lanmevex.lanmevex.api.objects.ReportEntry
import com.lanmevex.lanmevex.databinding.FragmentReportDetailsBinding
import com.lanmevex.lanmevex.fragments.adapters.ReportAdapter
import com.lanmevex.lanmevex.utils.Utils
import java.util.UUID

class ReportDetailsFragment : Fragment() {

    private var _binding: FragmentReportDetailsBinding? = null

    /**
     * Non-null accessor that throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentReportDetailsBinding.inflate(inflater, container, false)
        // Pull-to-refresh calls refresh again; the spinner is turned off inside the callback once
        // data arrives.
        binding.swiperefresh.setOnRefreshListener {
            binding.swiperefresh.isRefreshing = true
            refresh()
        }
        refresh()
        return binding.root
    }

    fun refresh(){
        // Skips the request when the fragment is not attached, since the call needs the activity's
        // application.
        if(isAdded){
            Service.instance.pullReport(activity?.application as LanmeVexApp, { reports ->
                createReportEntries(reports)
                // Reuses an existing adapter by clearing and refilling it, so the list keeps its
                // adapter across refreshes.
                if(binding.list.adapter != null) {
                    (binding.list.adapter as ReportAdapter).clear()
                    (binding.list.adapter as ReportAdapter).addAll(reports)
                    // A summary row is added only for two or more reports; a single report would
                    // just be repeated.
                    if(reports.size > 1){
                        (binding.list.adapter as ReportAdapter).add(createSummaryReport(reports))
                    }
                }else{
                    val list : MutableList<Report> = mutableListOf()
                    list.addAll(reports)
                    if(list.size > 1){
                        list.add(createSummaryReport(reports))
                    }
                    if(activity != null) binding.list.adapter = ReportAdapter(requireContext(), 0, list)
                }
                binding.swiperefresh.isRefreshing = false
            })
        }
    }

    private fun createReportEntries(reports: List<Report>) {
        for(report in reports){
            createReportEntries(report)
        }
    }

    /**
     * Rebuilds payments_count from zero and accumulates one entry per payment method name into
     * report.entries, then derives the final values.
     */
    private fun createReportEntries(report: Report) {
        if(report.entries == null){
            report.entries = mutableListOf()
        }
        var paymentsCashSum = 0.0
        var paymentsCashlessSum = 0.0
        report.payments_count = 0
        report.payments?.forEach {

            // Cash goes into the cash sum, none goes into neither sum, and every other type counts
            // as cashless.
            if(it.receipt_type == PaymentType.cash){
                paymentsCashSum += it.payment_sum!!
            }else if(it.receipt_type != PaymentType.none){
                paymentsCashlessSum += it.payment_sum!!
            }
            // Payments sharing a method name merge into one entry: cash 10 with count 2, then cash
            // 5 with count 1, gives count 3 and value 15.
            var entry = report.getEntriesByPaymentType(it.payment_method_name)

            if(entry == null){

                entry = ReportEntry()
                entry.id = UUID.randomUUID()
                entry.name = it.payment_method_name
                entry.receipt_type = it.receipt_type
                entry.deposit = false
                entry.type = EntriesType.payment_method
                entry.payment_count = 0
                entry.value = 0.0
            }

            entry.payment_count = entry.payment_count!! + it.payment_count!!
            entry.value = entry.value!! + it.payment_sum!!
            // A found entry was already updated in place, so only a newly created one is appended.
            if(report.entries?.contains(entry) == false)
                report.entries?.add(entry)
            report.payments_count = report.payments_count!! + it.payment_count!!
        }
        // final_value only counts cash; final_value_total adds the cashless payments
        report.final_value = report.paid_in!! + report.paid_out!! + paymentsCashSum
        // paid_out is added, not subtracted: paid_in 100, paid_out -20, cash 50 and card 30 give
        // final_value 130 and final_value_total 160.
        report.final_value_total = report.paid_in!! + report.paid_out!! + paymentsCashSum + paymentsCashlessSum
    }

    private fun createSummaryReport(reports: List<Report>): Report {
        val report = Report()
        report.id = UUID.randomUUID()
        report.entries = mutableListOf()
        report.payments = mutableListOf()
        report.deliveries_count = 0
        report.payments_count = 0
        report.final_value = 0.0
        report.final_value_total = 0.0
        report.paid_in = 0.0
        report.paid_out = 0.0
        for(subReport in reports){
            // orEmpty lets reports without payments contribute nothing here.
            report.payments!!.addAll(subReport.payments.orEmpty())
            report.deliveries_count = report.deliveries_count!! + subReport.deliveries_count!!
            report.payments_count = report.payments_count!! + subReport.payments_count!!
            report.final_value = report.final_value!! + subReport.final_value!!
            report.final_value_total = report.final_value_total!! + subReport.final_value_total!!
            report.paid_in = report.paid_in!! + subReport.paid_in!!
            report.paid_out = report.paid_out!! + subReport.paid_out!!
            // the summary starts at the earliest start of its reports
            if(report.starts_at == null || Utils.getDateFromString(subReport.starts_at).before(Utils.getDateFromString(report.starts_at)))
                report.starts_at = subReport.starts_at
        }
        // Recomputes payments_count, final_value and final_value_total from the merged payments
        // and the summed paid_in and paid_out, replacing the loop's sums, and builds the summary's
        // entries.
        createReportEntries(report)
        return report
    }
}
