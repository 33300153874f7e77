/*
 * Binds the main content layout to thirteen typed public fields. Its root is a `RelativeLayout`
 * holding nested layouts, text and image views, a `FrameLayout`, a `TabLayout` and a `ViewPager`.
 * `bind` walks the ids in a fixed order. It either builds the binding with all thirteen views or
 * throws with the resource name of the first id that has no view. Both `inflate` overloads end in
 * `bind`, so callers get a fully populated binding or an exception, never a partial one.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanmevex.lanmevex.R;

public final class ContentLanmevexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout additionalInfoLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView deliveryInfo;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout mapInfoLayout;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView ordersInfo;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only `bind` calls this, after every lookup has succeeded, so each field is non-null for the
   * life of the binding.
   */
  private ContentLanmevexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout additionalInfoLayout, @NonNull TextView address,
      @NonNull TextView client, @NonNull TextView deliveryInfo, @NonNull FrameLayout frame,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout mapInfoLayout,
      @NonNull ImageView navigation, @NonNull ImageView next, @NonNull TextView ordersInfo,
      @NonNull ImageView previous, @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.additionalInfoLayout = additionalInfoLayout;
    this.address = address;
    this.client = client;
    this.deliveryInfo = deliveryInfo;
    this.frame = frame;
    this.infoLayout = infoLayout;
    this.mapInfoLayout = mapInfoLayout;
    this.navigation = navigation;
    this.next = next;
    this.ordersInfo = ordersInfo;
    this.previous = previous;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container layout params and stays detached; the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ContentLanmevexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLanmevexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so `inflate` returns the `RelativeLayout` root, which `bind` needs
    // for its cast. Attaching, if wanted, happens just below.
    View root = inflater.inflate(R.layout.content_lanmevex, parent, false);
    // A true flag with a null parent fails at `addView`, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLanmevexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The first null lookup decides the reported id. For example, with both `tabs` and `viewpager`
    // absent, the loop breaks at `tabs` and the message names that id.
    missingId: {
      id = R.id.additional_info_layout;
      RelativeLayout additionalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      TextView deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      // `frame` is typed `FrameLayout`. A different view class under this id passes the null check
      // but fails at the assignment with a `ClassCastException`.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.map_info_layout;
      RelativeLayout mapInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoLayout == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.orders_info;
      TextView ordersInfo = ViewBindings.findChildViewById(rootView, id);
      if (ordersInfo == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.tabs;
      // `TabLayout` and `ViewPager` are found like any other child. A view of another class under
      // one of these ids fails at the assignment with a `ClassCastException`, not with the
      // missing-view message.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The view handed to `bind` must be a `RelativeLayout`, or this cast throws after all
      // thirteen lookups have passed.
      return new ContentLanmevexBinding((RelativeLayout) rootView, additionalInfoLayout, address,
          client, deliveryInfo, frame, infoLayout, mapInfoLayout, navigation, next, ordersInfo,
          previous, tabs, viewpager);
    }
    // `id` still holds the value set just before the failing lookup, so `getResourceName` reports
    // exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
