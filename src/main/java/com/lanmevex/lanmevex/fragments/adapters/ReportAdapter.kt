/*
 * Shows a list of cash reports, one expandable row per report, where a report with no location
 * name is drawn as a blue summary row. getView reuses the row's view binding from the view tag and
 * clears the three entry tables. It then fills the header through initView and the tables through
 * addReportEntries, which sends each payment-method entry to the cash, cashless or internal table
 * by its receipt type. Every table that gets no entry receives a placeholder row from addEmptyRow,
 * and a tap on the header shows or hides the tables.
 */
package com.lanmevex.lanmevex.fragments.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanmevex.lanmevex.R
import com.lanmevex.lanmevex.api.enums.EntriesType
import com.lanmevex.lanmevex.api.enums.PaymentType
import com.lanmevex.lanmevex.api.objects.Report
import com.lanmevex.lanmevex.api.objects.ReportEntry
import com.lanmevex.lanmevex.databinding.ReportRowBinding
import com.lanmevex.lanmevex.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class ReportAdapter(context: Context, resource: Int, objects: List<Report>) :
  ArrayAdapter<Report>(context, resource, objects) {

    /**
     * Formats the report start time; one instance is shared by every row this adapter binds.
     */
    private val sdf = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.getDefault())
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // The summary row is drawn in its own colours, so it is recycled only into another summary row.
    override fun getViewTypeCount() = 2

    /**
     * Type 1 marks the summary report, recognised by a null location_name; a null item also yields
     * type 1, and every other report is type 0.
     */
    override fun getItemViewType(position: Int) = if (getItem(position)?.location_name == null) 1 else 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        val binding: ReportRowBinding
        if (rowView != null) {
            // A recycled row carries its binding in the tag, set just below, so the layout is
            // neither inflated nor looked up again.
            binding = rowView.tag as ReportRowBinding
        } else {
            binding = ReportRowBinding.inflate(inflater, parent, false)
        }
        // Stores the binding on the root so the next reuse of this view can take the branch above.
        binding.root.tag = binding

        // A null item leaves the row showing whatever it was bound to before.
        val report = getItem(position) ?: return binding.root
        // Entry rows are only ever added, so the tables must be emptied first or a recycled row
        // would keep its previous report's entries next to the new ones.
        removeAllViews(binding)
        initView(report, binding)
        addReportEntries(report, binding)


        // Tapping the header expands or collapses the entries table
        binding.topLayout.setOnClickListener {
            // Any visibility other than GONE counts as expanded and is collapsed by the tap, and
            // the arrow icon is swapped to match the new state.
            if (binding.tableLayout.visibility == View.GONE) {
                binding.tableLayout.visibility = View.VISIBLE
                binding.hideIcon.setImageResource(R.mipmap.top_arrow)
            } else {
                binding.tableLayout.visibility = View.GONE
                binding.hideIcon.setImageResource(R.mipmap.bottom_arrow)
            }
        }

        return binding.root
    }

    private fun removeAllViews(holder: ReportRowBinding) {
        holder.reportCashEntriesLayout.removeAllViews()
        holder.reportNonCashEntriesLayout.removeAllViews()
        holder.internalEntriesLayout.removeAllViews()
    }

    /**
     * Adds one entry row to the given table: name Card with payment_count 3 gives the texts
     * "Card:" and "(3)", and the value is shown as Utils.getMoneyString formats it. The value must
     * be non-null or the !! throws.
     */
    private fun addEntriesView(reportEntries: ReportEntry, tableLayout: TableLayout, report: Report ) {
        val view = inflater.inflate(
            R.layout.report_cash_entry_payment,
            tableLayout,
            false
        )
        val reportEntriesName = reportEntries.name + ":"
        val reportEntriesValue = Utils.getMoneyString(reportEntries.value!!)
        val reportEntriesCount = "(" + reportEntries.payment_count + ")"

        val entriesName: TextView = view.findViewById(R.id.report_cash_entries_name)
        entriesName.text = reportEntriesName

        val entriesValue: TextView = view.findViewById(R.id.report_cash_entries_value)
        entriesValue.text = reportEntriesValue

        // On the summary row's blue background the name and value turn white, while the count
        // keeps the layout's colour.
        if (report.location_name == null) {
            val color = ContextCompat.getColor(context, R.color.white)
            entriesName.setTextColor(color)
            entriesValue.setTextColor(color)
        }

        val entriesCount: TextView = view.findViewById(R.id.report_cash_entries_count)
        entriesCount.text = reportEntriesCount

        tableLayout.addView(view)
    }

    /**
     * A location report shows its name on white, and the summary shows a fixed title and switches
     * labels, values, arrow and dividers to its light-on-blue scheme.
     */
    private fun initView(report: Report, holder: ReportRowBinding) {
        if (report.location_name != null) {
            holder.reportCashName.text = report.location_name
            holder.mainLayout.setBackgroundResource(R.color.white)
        } else {
            holder.reportCashName.text = context.getString(R.string.summary_report)
            holder.mainLayout.setBackgroundResource(R.color.blue_summary_report_background)
            val white = ContextCompat.getColor(context, R.color.white)
            holder.reportCashName.setTextColor(white)
            val grey = ContextCompat.getColor(context, R.color.order_history_label_grey)
            holder.cashOperationLabel.setTextColor(grey)
            holder.cashlessOperationLabel.setTextColor(grey)
            holder.summaryLabel.setTextColor(grey)
            holder.reportCashFinalStateTotalLabel.setTextColor(white)
            holder.deliveriesCountLabel.setTextColor(white)
            holder.reportCashFinalStateLabel.setTextColor(white)
            holder.reportCashPaymentsCountLabel.setTextColor(white)
            holder.reportCashFinalStateTotal.setTextColor(white)
            holder.deliveriesCount.setTextColor(white)
            holder.reportCashFinalState.setTextColor(white)
            holder.reportCashPaymentsCount.setTextColor(white)
            holder.hideIcon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)
            holder.divierReport1.setBackgroundResource(R.color.separator)
            holder.divierReport2.setBackgroundResource(R.color.separator)
            holder.divierReport3.setBackgroundResource(R.color.separator)
        }

        // All three fields must be non-null. If any is missing, the time and totals are left
        // empty, so a recycled row shows none of its previous report's values.
        if (report.starts_at != null && report.final_value != null && report.final_value_total != null) {
            holder.reportCashStartTime.text =
                Utils.dateFormat(sdf, report.starts_at!!)
            holder.deliveriesCount.text = report.deliveries_count.toString()
            holder.reportCashPaymentsCount.text = report.payments_count.toString()
            holder.reportCashFinalState.text = Utils.getMoneyString(report.final_value!!)
            holder.reportCashFinalStateTotal.text = Utils.getMoneyString(report.final_value_total!!)
        } else {
            listOf(holder.reportCashStartTime, holder.deliveriesCount, holder.reportCashPaymentsCount,
                holder.reportCashFinalState, holder.reportCashFinalStateTotal).forEach { it.text = "" }
        }
    }

    /**
     * Tracks for each table whether any entry was added. Entries with payment_count 0 or less are
     * dropped first, payment_count must be non-null for the !! to pass, and a null entries list
     * adds nothing, so all three tables get placeholders.
     */
    private fun addReportEntries(report: Report, holder: ReportRowBinding) {
        var addedCash = false
        var addedCashless = false
        var addedSummary = false

        report.entries?.filter { it.payment_count!! > 0 }?.forEach { reportEntry ->
            if (reportEntry.type == EntriesType.payment_method && reportEntry.deposit != true) {
                // Only payment-method entries that are not deposits reach here, and a null deposit
                // counts as not a deposit. Cash goes to the cash table, and any other receipt type
                // except none, a null one included, goes to the cashless table. None goes to the
                // internal table.
                when {
                    reportEntry.receipt_type == PaymentType.cash -> {
                        addEntriesView(reportEntry, holder.reportCashEntriesLayout, report)
                        addedCash = true
                    }
                    reportEntry.receipt_type != PaymentType.none -> {
                        addEntriesView(reportEntry, holder.reportNonCashEntriesLayout, report)
                        addedCashless = true
                    }
                    else -> {
                        addEntriesView(reportEntry, holder.internalEntriesLayout, report)
                        addedSummary = true
                    }
                }
            }
        }
        // Each table left without entries gets a single placeholder row instead of showing blank.
        if (!addedCash) {
            addEmptyRow(holder.reportCashEntriesLayout, report)
        }
        if (!addedCashless) {
            addEmptyRow(holder.reportNonCashEntriesLayout, report)
        }
        if (!addedSummary) {
            addEmptyRow(holder.internalEntriesLayout, report)
        }
    }

    /**
     * Reuses the entry layout with a fixed name string. The value view is made INVISIBLE rather
     * than GONE, so it still keeps its space in the row.
     */
    private fun addEmptyRow(tableLayout: TableLayout, report: Report) {
        val entriesView = inflater.inflate(
            R.layout.report_cash_entry_payment,
            tableLayout,
            false
        )
        val entriesName: TextView = entriesView.findViewById(R.id.report_cash_entries_name)
        entriesName.text = context.getString(R.string.customize_order_item_place_none)

        if (report.location_name == null) {
            val color = ContextCompat.getColor(context, R.color.white)
            entriesName.setTextColor(color)
        }

        entriesView.findViewById<View>(R.id.report_cash_entries_value).visibility = View.INVISIBLE
        tableLayout.addView(entriesView)
    }
}
