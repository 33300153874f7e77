/*
 * Binds a list-row layout for a current delivery. The root is a `LinearLayout` with address,
 * comment and description text views, info, map and payment image views, and a button container,
 * all exposed as typed fields. Eight children are found by id in `bind`. The field
 * `orderDeliveryFaceItem` is the root itself, so it is the same object `getRoot()` returns. Every
 * `inflate` path ends in `bind`, which either returns a complete binding or throws naming the
 * first absent id.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class DeliveryCurrentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView deliveryComment;

  @NonNull
  public final TextView deliveryDescription;

  @NonNull
  public final ImageView deliveryInfo;

  @NonNull
  public final ImageView deliveryMap;

  @NonNull
  public final LinearLayout layoutImageButtons;

  /**
   * Refers to the row's root, not a child; changes made through it act on the whole row.
   */
  @NonNull
  public final LinearLayout orderDeliveryFaceItem;

  @NonNull
  public final TextView orderDescription;

  @NonNull
  public final ImageView paymentIcon;

  private DeliveryCurrentRowBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView deliveryComment, @NonNull TextView deliveryDescription,
      @NonNull ImageView deliveryInfo, @NonNull ImageView deliveryMap,
      @NonNull LinearLayout layoutImageButtons, @NonNull LinearLayout orderDeliveryFaceItem,
      @NonNull TextView orderDescription, @NonNull ImageView paymentIcon) {
    this.rootView = rootView;
    this.address = address;
    this.deliveryComment = deliveryComment;
    this.deliveryDescription = deliveryDescription;
    this.deliveryInfo = deliveryInfo;
    this.deliveryMap = deliveryMap;
    this.layoutImageButtons = layoutImageButtons;
    this.orderDeliveryFaceItem = orderDeliveryFaceItem;
    this.orderDescription = orderDescription;
    this.paymentIcon = paymentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the row has no container layout params and is left detached for the caller to add.
   */
  @NonNull
  public static DeliveryCurrentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryCurrentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated row, not the parent, is returned and can be cast in
    // `bind`; layout params still come from the parent if one is given.
    View root = inflater.inflate(R.layout.delivery_current_row, parent, false);
    // Passing true requires a non-null parent, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryCurrentRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are checked in field order. With `address` absent, the block is left at once and none of
    // the later ids are tried.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.delivery_comment;
      TextView deliveryComment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryComment == null) {
        break missingId;
      }

      id = R.id.delivery_description;
      TextView deliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDescription == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      ImageView deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.delivery_map;
      ImageView deliveryMap = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMap == null) {
        break missingId;
      }

      id = R.id.layout_image_buttons;
      LinearLayout layoutImageButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageButtons == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup. A root of another class fails here with a
      // `ClassCastException`, ahead of the last two id checks.
      LinearLayout orderDeliveryFaceItem = (LinearLayout) rootView;

      id = R.id.order_description;
      TextView orderDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderDescription == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      // The root is passed both as the binding's root and as `orderDeliveryFaceItem`.
      return new DeliveryCurrentRowBinding((LinearLayout) rootView, address, deliveryComment,
          deliveryDescription, deliveryInfo, deliveryMap, layoutImageButtons, orderDeliveryFaceItem,
          orderDescription, paymentIcon);
    }
    // Turns the id recorded at the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
