/*
 * Binds the cell_order_item_details_discount layout, a single TableRow, to its three TextViews for
 * a discount's name, sign and value. inflate creates the row, and bind locates the three views by
 * id. If one is missing, bind throws a NullPointerException naming the first id it cannot find.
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

public final class CellOrderItemDetailsDiscountBinding implements ViewBinding {
  /**
   * The row itself, returned by getRoot; bind casts the view it is given to TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView discountName;

  @NonNull
  public final TextView discountSign;

  @NonNull
  public final TextView discountValue;

  private CellOrderItemDetailsDiscountBinding(@NonNull TableRow rootView,
      @NonNull TextView discountName, @NonNull TextView discountSign,
      @NonNull TextView discountValue) {
    this.rootView = rootView;
    this.discountName = discountName;
    this.discountSign = discountSign;
    this.discountValue = discountValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderItemDetailsDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderItemDetailsDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row take layout params from it, while attaching stays under the
    // caller's control below.
    View root = inflater.inflate(R.layout.cell_order_item_details_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderItemDetailsDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order name, sign, value; a break leaves id on the first missing one, so
      // the message after the block names it.
      id = R.id.discount_name;
      TextView discountName = ViewBindings.findChildViewById(rootView, id);
      if (discountName == null) {
        break missingId;
      }

      id = R.id.discount_sign;
      TextView discountSign = ViewBindings.findChildViewById(rootView, id);
      if (discountSign == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a TableRow.
      return new CellOrderItemDetailsDiscountBinding((TableRow) rootView, discountName,
          discountSign, discountValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
