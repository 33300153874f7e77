/*
 * Wraps the report_row layout, whose LinearLayout root holds twenty-six named descendants: labels
 * and values for a cash report, four TableLayouts for entry rows, the divierReport views, a hide
 * icon and nested layouts. The inflate overloads load the layout and pass its root to bind, which
 * looks up each descendant by ID in a fixed order. bind stops at the first missing one and throws
 * with that ID's resource name. So an instance exists only when every field holds a view, and a
 * layout edit that removes or renames an ID fails at bind time rather than later when a field is
 * used.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class ReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashOperationLabel;

  @NonNull
  public final TextView cashlessOperationLabel;

  @NonNull
  public final TextView deliveriesCount;

  @NonNull
  public final TextView deliveriesCountLabel;

  /**
   * deliveriesCountRow is a TableRow distinct from deliveriesCount and deliveriesCountLabel. All
   * three are resolved separately, so the row and its two text views each need their own ID in the
   * layout.
   */
  @NonNull
  public final TableRow deliveriesCountRow;

  /**
   * divierReport1 through divierReport4 are typed only as View, so bind accepts any view class
   * under those IDs and callers can use only methods from View.
   */
  @NonNull
  public final View divierReport1;

  @NonNull
  public final View divierReport2;

  @NonNull
  public final View divierReport3;

  @NonNull
  public final View divierReport4;

  @NonNull
  public final ImageView hideIcon;

  /**
   * internalEntriesLayout, reportCashEntriesLayout, reportNonCashEntriesLayout and tableLayout are
   * all TableLayout fields. A different view class under any of these IDs makes the assignment in
   * bind throw a ClassCastException rather than break to the missing-ID error.
   */
  @NonNull
  public final TableLayout internalEntriesLayout;

  @NonNull
  public final TextView internalOperationLabel;

  /**
   * mainLayout is a RelativeLayout and topLayout a LinearLayout, both found as descendants, so
   * neither is the root; this differs from bindings whose container field is the root cast to a
   * type.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TableLayout reportCashEntriesLayout;

  @NonNull
  public final TextView reportCashFinalState;

  @NonNull
  public final TextView reportCashFinalStateLabel;

  @NonNull
  public final TextView reportCashFinalStateTotal;

  @NonNull
  public final TextView reportCashFinalStateTotalLabel;

  @NonNull
  public final TextView reportCashName;

  @NonNull
  public final TextView reportCashPaymentsCount;

  @NonNull
  public final TextView reportCashPaymentsCountLabel;

  @NonNull
  public final TextView reportCashStartTime;

  @NonNull
  public final TableLayout reportNonCashEntriesLayout;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes
   * arguments only after every lookup has returned non-null.
   */
  private ReportRowBinding(@NonNull LinearLayout rootView, @NonNull TextView cashOperationLabel,
      @NonNull TextView cashlessOperationLabel, @NonNull TextView deliveriesCount,
      @NonNull TextView deliveriesCountLabel, @NonNull TableRow deliveriesCountRow,
      @NonNull View divierReport1, @NonNull View divierReport2, @NonNull View divierReport3,
      @NonNull View divierReport4, @NonNull ImageView hideIcon,
      @NonNull TableLayout internalEntriesLayout, @NonNull TextView internalOperationLabel,
      @NonNull RelativeLayout mainLayout, @NonNull TableLayout reportCashEntriesLayout,
      @NonNull TextView reportCashFinalState, @NonNull TextView reportCashFinalStateLabel,
      @NonNull TextView reportCashFinalStateTotal,
      @NonNull TextView reportCashFinalStateTotalLabel, @NonNull TextView reportCashName,
      @NonNull TextView reportCashPaymentsCount, @NonNull TextView reportCashPaymentsCountLabel,
      @NonNull TextView reportCashStartTime, @NonNull TableLayout reportNonCashEntriesLayout,
      @NonNull TextView summaryLabel, @NonNull TableLayout tableLayout,
      @NonNull LinearLayout topLayout) {
    // Each parameter is stored as given, with no copying or checks; the non-null guarantee comes
    // entirely from the checks in bind.
    this.rootView = rootView;
    this.cashOperationLabel = cashOperationLabel;
    this.cashlessOperationLabel = cashlessOperationLabel;
    this.deliveriesCount = deliveriesCount;
    this.deliveriesCountLabel = deliveriesCountLabel;
    this.deliveriesCountRow = deliveriesCountRow;
    this.divierReport1 = divierReport1;
    this.divierReport2 = divierReport2;
    this.divierReport3 = divierReport3;
    this.divierReport4 = divierReport4;
    this.hideIcon = hideIcon;
    this.internalEntriesLayout = internalEntriesLayout;
    this.internalOperationLabel = internalOperationLabel;
    this.mainLayout = mainLayout;
    this.reportCashEntriesLayout = reportCashEntriesLayout;
    this.reportCashFinalState = reportCashFinalState;
    this.reportCashFinalStateLabel = reportCashFinalStateLabel;
    this.reportCashFinalStateTotal = reportCashFinalStateTotal;
    this.reportCashFinalStateTotalLabel = reportCashFinalStateTotalLabel;
    this.reportCashName = reportCashName;
    this.reportCashPaymentsCount = reportCashPaymentsCount;
    this.reportCashPaymentsCountLabel = reportCashPaymentsCountLabel;
    this.reportCashStartTime = reportCashStartTime;
    this.reportNonCashEntriesLayout = reportNonCashEntriesLayout;
    this.summaryLabel = summaryLabel;
    this.tableLayout = tableLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflate here because inflate would then return the parent, and bind
    // must receive the report_row root. When parent is non-null it still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.report_row, parent, false);
    // attachToParent true needs a non-null parent; the single-argument overload passes false and
    // null, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Twenty-six lookups share this block, each setting id before searching so the throw below can
    // name the view that failed. Order is mostly alphabetical by ID, which makes the reported ID
    // the first missing one in that order, not the first missing one on screen.
    missingId: {
      // findChildViewById searches only the children of rootView and their descendants, skipping
      // rootView itself, so an ID placed on the root would count as missing.
      id = R.id.cash_operation_label;
      TextView cashOperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashOperationLabel == null) {
        break missingId;
      }

      id = R.id.cashless_operation_label;
      TextView cashlessOperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashlessOperationLabel == null) {
        break missingId;
      }

      id = R.id.deliveries_count;
      TextView deliveriesCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesCount == null) {
        break missingId;
      }

      id = R.id.deliveries_count_label;
      TextView deliveriesCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesCountLabel == null) {
        break missingId;
      }

      id = R.id.deliveries_count_row;
      TableRow deliveriesCountRow = ViewBindings.findChildViewById(rootView, id);
      if (deliveriesCountRow == null) {
        break missingId;
      }

      // The four divier_report IDs are checked one after another; if divier_report1 exists but
      // divier_report2 does not, the error names divier_report2 and divier_report3 and
      // divier_report4 are never searched.
      id = R.id.divier_report1;
      View divierReport1 = ViewBindings.findChildViewById(rootView, id);
      if (divierReport1 == null) {
        break missingId;
      }

      id = R.id.divier_report2;
      View divierReport2 = ViewBindings.findChildViewById(rootView, id);
      if (divierReport2 == null) {
        break missingId;
      }

      id = R.id.divier_report3;
      View divierReport3 = ViewBindings.findChildViewById(rootView, id);
      if (divierReport3 == null) {
        break missingId;
      }

      id = R.id.divier_report4;
      View divierReport4 = ViewBindings.findChildViewById(rootView, id);
      if (divierReport4 == null) {
        break missingId;
      }

      id = R.id.hide_icon;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.internal_entries_layout;
      TableLayout internalEntriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalEntriesLayout == null) {
        break missingId;
      }

      id = R.id.internal_operation_label;
      TextView internalOperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (internalOperationLabel == null) {
        break missingId;
      }

      // Nesting does not matter to the lookup; main_layout and every view inside it are found by
      // ID from the root in one search each.
      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.report_cash_entries_layout;
      TableLayout reportCashEntriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCashEntriesLayout == null) {
        break missingId;
      }

      id = R.id.report_cash_final_state;
      TextView reportCashFinalState = ViewBindings.findChildViewById(rootView, id);
      if (reportCashFinalState == null) {
        break missingId;
      }

      id = R.id.report_cash_final_state_label;
      TextView reportCashFinalStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportCashFinalStateLabel == null) {
        break missingId;
      }

      id = R.id.report_cash_final_state_total;
      TextView reportCashFinalStateTotal = ViewBindings.findChildViewById(rootView, id);
      if (reportCashFinalStateTotal == null) {
        break missingId;
      }

      id = R.id.report_cash_final_state_total_label;
      TextView reportCashFinalStateTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportCashFinalStateTotalLabel == null) {
        break missingId;
      }

      id = R.id.report_cash_name;
      TextView reportCashName = ViewBindings.findChildViewById(rootView, id);
      if (reportCashName == null) {
        break missingId;
      }

      id = R.id.report_cash_payments_count;
      TextView reportCashPaymentsCount = ViewBindings.findChildViewById(rootView, id);
      if (reportCashPaymentsCount == null) {
        break missingId;
      }

      id = R.id.report_cash_payments_count_label;
      TextView reportCashPaymentsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportCashPaymentsCountLabel == null) {
        break missingId;
      }

      id = R.id.report_cash_start_time;
      TextView reportCashStartTime = ViewBindings.findChildViewById(rootView, id);
      if (reportCashStartTime == null) {
        break missingId;
      }

      id = R.id.report_non_cash_entries_layout;
      TableLayout reportNonCashEntriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportNonCashEntriesLayout == null) {
        break missingId;
      }

      id = R.id.summary_label;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      // This ID is tableLayout in camelCase, unlike the snake_case IDs around it, so it must
      // appear with exactly that spelling in the layout file.
      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a missing descendant is reported
      // before any check that the root is a LinearLayout.
      return new ReportRowBinding((LinearLayout) rootView, cashOperationLabel,
          cashlessOperationLabel, deliveriesCount, deliveriesCountLabel, deliveriesCountRow,
          divierReport1, divierReport2, divierReport3, divierReport4, hideIcon,
          internalEntriesLayout, internalOperationLabel, mainLayout, reportCashEntriesLayout,
          reportCashFinalState, reportCashFinalStateLabel, reportCashFinalStateTotal,
          reportCashFinalStateTotalLabel, reportCashName, reportCashPaymentsCount,
          reportCashPaymentsCountLabel, reportCashStartTime, reportNonCashEntriesLayout,
          summaryLabel, tableLayout, topLayout);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // single resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
