/*
 * Gives typed access to the open-delivery list layout: a bottom bar, an expandable list,
 * order-count and price labels, a start button, a swipe-refresh container and a progress section
 * wrapped in its own nested binding. inflate builds the tree and hands it to bind, which resolves
 * the children in a fixed order. bind stops at the first absent child and throws an exception
 * naming it. Callers reach the progress widgets through the progress field's binding rather than
 * through a raw view.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_open_delivery_list layout.
 */
public final class FragmentOpenDeliveryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final TextView ordersCount;

  @NonNull
  public final TextView price;

  /**
   * Holds the nested binding made from the progress child, not the child view itself.
   */
  @NonNull
  public final ViewIndeterminateProgressBinding progress;

  @NonNull
  public final Button startDelivery;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FragmentOpenDeliveryListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull ExpandableListView expandableList, @NonNull TextView ordersCount, @NonNull TextView price, @NonNull ViewIndeterminateProgressBinding progress, @NonNull Button startDelivery, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.expandableList = expandableList;
    this.ordersCount = ordersCount;
    this.price = price;
    this.progress = progress;
    this.startDelivery = startDelivery;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenDeliveryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenDeliveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the attach flag is carried out by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_delivery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenDeliveryListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path after the block reports exactly the
    // view that was missing; later views are never searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.expandable_list;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.orders_count;
      TextView ordersCount = ViewBindings.findChildViewById(rootView, id);
      if (ordersCount == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The found progress view goes to ViewIndeterminateProgressBinding.bind before the remaining
      // lookups, so anything that call throws surfaces ahead of a missing start_delivery or
      // swiperefresh.
      ViewIndeterminateProgressBinding binding_progress = ViewIndeterminateProgressBinding.bind(progress);

      id = R.id.start_delivery;
      Button startDelivery = ViewBindings.findChildViewById(rootView, id);
      if (startDelivery == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      return new FragmentOpenDeliveryListBinding((RelativeLayout) rootView, bottomLayout, expandableList, ordersCount, price, binding_progress, startDelivery, swiperefresh);
    }
    // Turns the numeric id into its resource name so the exception text shows the layout's id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
