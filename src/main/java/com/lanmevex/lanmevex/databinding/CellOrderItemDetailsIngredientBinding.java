/*
 * Binds the cell_order_item_details_ingredient layout, a TableRow, to three TextViews for an
 * ingredient's name, its price and a status label. bind checks the ids in the order name, price,
 * status. It either returns a complete binding or throws, naming the first missing view.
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

public final class CellOrderItemDetailsIngredientBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView ingredientName;

  @NonNull
  public final TextView ingredientPrice;

  @NonNull
  public final TextView statusLabel;

  /**
   * Private, so every instance passes through bind's checks and all fields are non-null.
   */
  private CellOrderItemDetailsIngredientBinding(@NonNull TableRow rootView,
      @NonNull TextView ingredientName, @NonNull TextView ingredientPrice,
      @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.ingredientName = ingredientName;
    this.ingredientPrice = ingredientPrice;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderItemDetailsIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderItemDetailsIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.cell_order_item_details_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderItemDetailsIngredientBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break skips to the error code with id still set to the failed lookup.
    missingId: {
      id = R.id.ingredient_name;
      TextView ingredientName = ViewBindings.findChildViewById(rootView, id);
      if (ingredientName == null) {
        break missingId;
      }

      id = R.id.ingredient_price;
      TextView ingredientPrice = ViewBindings.findChildViewById(rootView, id);
      if (ingredientPrice == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      return new CellOrderItemDetailsIngredientBinding((TableRow) rootView, ingredientName,
          ingredientPrice, statusLabel);
    }
    // Builds the exception text from the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
