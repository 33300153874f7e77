/*
 * Binds a table-row layout holding three text views (name, price and size labels) to typed public
 * fields. Both `inflate` overloads build the view tree and pass its root to `bind`. `bind` looks
 * up each label by id and then does one of two things: it returns a binding with all three views,
 * or it throws naming the first id it could not find. Because the constructor is private and only
 * `bind` calls it, an instance always holds non-null views.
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

public final class CellOrderItemDetailsSetMemeberBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView sizeLabel;

  private CellOrderItemDetailsSetMemeberBinding(@NonNull TableRow rootView,
      @NonNull TextView nameLabel, @NonNull TextView priceLabel, @NonNull TextView sizeLabel) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.priceLabel = priceLabel;
    this.sizeLabel = sizeLabel;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CellOrderItemDetailsSetMemeberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderItemDetailsSetMemeberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the row itself rather than the parent.
    // The parent, when given, still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.cell_order_item_details_set_memeber, parent, false);
    // A true flag needs a non-null parent, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderItemDetailsSetMemeberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.size_label;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      return new CellOrderItemDetailsSetMemeberBinding((TableRow) rootView, nameLabel, priceLabel,
          sizeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
