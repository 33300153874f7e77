/*
 * Wraps the report_cash_entry_payment layout, a TableRow holding three TextViews that
 * findChildViewById resolves among the row's children. The inflate overloads load the layout and
 * route its root through bind, which is also the entry point for a view inflated elsewhere. A
 * successful bind stores the root and all three children. If any child is absent, bind throws with
 * that child's resource name, so callers never get a partly filled instance.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class ReportCashEntryPaymentBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView reportCashEntriesCount;

  @NonNull
  public final TextView reportCashEntriesName;

  @NonNull
  public final TextView reportCashEntriesValue;

  private ReportCashEntryPaymentBinding(@NonNull TableRow rootView,
      @NonNull TextView reportCashEntriesCount, @NonNull TextView reportCashEntriesName,
      @NonNull TextView reportCashEntriesValue) {
    this.rootView = rootView;
    this.reportCashEntriesCount = reportCashEntriesCount;
    this.reportCashEntriesName = reportCashEntriesName;
    this.reportCashEntriesValue = reportCashEntriesValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCashEntryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCashEntryPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while still returning the
    // TableRow root, which bind requires. Adding it to parent afterwards gives the same final
    // tree.
    View root = inflater.inflate(R.layout.report_cash_entry_payment, parent, false);
    // A true attachToParent with a null parent makes addView throw, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCashEntryPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the fixed order count, name, value, and the first missing one ends the block.
    // If the name view is absent, id equals R.id.report_cash_entries_name at the break, and value
    // is never searched.
    missingId: {
      id = R.id.report_cash_entries_count;
      TextView reportCashEntriesCount = ViewBindings.findChildViewById(rootView, id);
      if (reportCashEntriesCount == null) {
        break missingId;
      }

      id = R.id.report_cash_entries_name;
      TextView reportCashEntriesName = ViewBindings.findChildViewById(rootView, id);
      if (reportCashEntriesName == null) {
        break missingId;
      }

      id = R.id.report_cash_entries_value;
      TextView reportCashEntriesValue = ViewBindings.findChildViewById(rootView, id);
      if (reportCashEntriesValue == null) {
        break missingId;
      }

      // The root must be a TableRow. The cast runs only after all three children are found, so a
      // wrong root type with missing children reports the missing ID instead of a
      // ClassCastException.
      return new ReportCashEntryPaymentBinding((TableRow) rootView, reportCashEntriesCount,
          reportCashEntriesName, reportCashEntriesValue);
    }
    // getResourceName gives a package:type/entry string, so the message names the layout ID that
    // failed rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
