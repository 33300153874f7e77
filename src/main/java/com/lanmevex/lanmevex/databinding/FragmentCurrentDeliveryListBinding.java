/*
 * Gives typed access to the current-delivery list screen. inflate loads
 * fragment_current_delivery_list, and bind looks up the two description texts, the list, the
 * swipe-to-refresh container, the empty-list label and the included progress layout among the
 * root's children. bind builds the binding only when all six are found. Otherwise it stops at the
 * first missing one and throws with that view's resource name. getRoot hands back the
 * RelativeLayout root for the fragment to return as its view.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_current_delivery_list layout.
 */
public final class FragmentCurrentDeliveryListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, unlike the dialog bindings,
   * whose roots are LinearLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deliveryDescription;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView ordersDescription;

  /**
   * Nested binding for the included progress layout, reached through its own fields rather than as
   * one view.
   */
  @NonNull
  public final ViewIndeterminateProgressBinding progress;

  /**
   * Looked up by ID among the root's children like every other view here, and stored with the
   * AndroidX SwipeRefreshLayout type.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView withoutItemsLabel;

  /**
   * Private, so instances exist only after bind has checked all six views for null.
   */
  private FragmentCurrentDeliveryListBinding(@NonNull RelativeLayout rootView, @NonNull TextView deliveryDescription, @NonNull ListView list, @NonNull TextView ordersDescription, @NonNull ViewIndeterminateProgressBinding progress, @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView withoutItemsLabel) {
    this.rootView = rootView;
    this.deliveryDescription = deliveryDescription;
    this.list = list;
    this.ordersDescription = ordersDescription;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.withoutItemsLabel = withoutItemsLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentDeliveryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentDeliveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_current_delivery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentDeliveryListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves the ID of the first
    // view that could not be found.
    missingId: {
      id = R.id.delivery_description;
      TextView deliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDescription == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.orders_description;
      TextView ordersDescription = ViewBindings.findChildViewById(rootView, id);
      if (ordersDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Wraps the included progress layout's root in its own binding before the lookups continue.
      ViewIndeterminateProgressBinding binding_progress = ViewIndeterminateProgressBinding.bind(progress);

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.without_items_label;
      TextView withoutItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (withoutItemsLabel == null) {
        break missingId;
      }

      return new FragmentCurrentDeliveryListBinding((RelativeLayout) rootView, deliveryDescription, list, ordersDescription, binding_progress, swiperefresh, withoutItemsLabel);
    }
    // Reached only when a lookup failed. The ID's resource name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
