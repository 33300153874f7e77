/*
 * Binds the cell_order_item_details layout, a LinearLayout for one order item, to eleven child
 * views. These are TextViews for name, price, quantity, serving order, size and note, a note icon,
 * two TableRows for the size and note sections, and two inner LinearLayouts. bind looks up each id
 * in a fixed order and stops at the first one not found, reporting it by resource name. Only when
 * all eleven exist does it build the binding; inflate creates the view tree and forwards the new
 * root to bind.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class CellOrderItemDetailsBinding implements ViewBinding {
  /**
   * Outer view returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TableRow noteLayout;

  @NonNull
  public final LinearLayout orderItemLayout;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final TextView servingOrderLabel;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TableRow sizeLayout;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private CellOrderItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull TextView nameLabel, @NonNull ImageView noteIcon,
      @NonNull TextView noteLabel, @NonNull TableRow noteLayout,
      @NonNull LinearLayout orderItemLayout, @NonNull TextView priceLabel,
      @NonNull TextView quantityLabel, @NonNull TextView servingOrderLabel,
      @NonNull TextView sizeLabel, @NonNull TableRow sizeLayout) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.nameLabel = nameLabel;
    this.noteIcon = noteIcon;
    this.noteLabel = noteLabel;
    this.noteLayout = noteLayout;
    this.orderItemLayout = orderItemLayout;
    this.priceLabel = priceLabel;
    this.quantityLabel = quantityLabel;
    this.servingOrderLabel = servingOrderLabel;
    this.sizeLabel = sizeLabel;
    this.sizeLayout = sizeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_order_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the id that failed. Checks run in
    // declaration order, so if several views are missing only the first is reported, e.g.
    // details_layout.
    missingId: {
      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.note_layout;
      TableRow noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.order_item_layout;
      LinearLayout orderItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemLayout == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.quantity_label;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.serving_order_label;
      TextView servingOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (servingOrderLabel == null) {
        break missingId;
      }

      id = R.id.size_label;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.size_layout;
      TableRow sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast assumes the layout's root element is a
      // LinearLayout.
      return new CellOrderItemDetailsBinding((LinearLayout) rootView, detailsLayout, nameLabel,
          noteIcon, noteLabel, noteLayout, orderItemLayout, priceLabel, quantityLabel,
          servingOrderLabel, sizeLabel, sizeLayout);
    }
    // Reached only by a break; the message carries the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
