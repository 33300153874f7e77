/*
 * Wraps a table-row layout showing one ingredient of a set member: a name, a price and a status
 * label. `bind` checks the three ids in a fixed order and stops at the first absent one. `inflate`
 * only builds the view tree and delegates to `bind`, so both entry points share the same checks
 * and yield either a full binding or an exception.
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

public final class CellSetMemberDetailsIngredientBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView ingredientName;

  @NonNull
  public final TextView ingredientPrice;

  @NonNull
  public final TextView statusLabel;

  private CellSetMemberDetailsIngredientBinding(@NonNull TableRow rootView,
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
  public static CellSetMemberDetailsIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller must place the row
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSetMemberDetailsIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater size the root from the parent's layout
    // params while still returning the row.
    View root = inflater.inflate(R.layout.cell_set_member_details_ingredient, parent, false);
    // If this flag is true, `parent` must not be null or `addView` throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSetMemberDetailsIngredientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order name, price, status. With price and status both absent, the break
    // comes at price and the message names `ingredient_price`.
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

      // The cast requires a `TableRow` root; otherwise a `ClassCastException` is thrown after all
      // three lookups pass.
      return new CellSetMemberDetailsIngredientBinding((TableRow) rootView, ingredientName,
          ingredientPrice, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
