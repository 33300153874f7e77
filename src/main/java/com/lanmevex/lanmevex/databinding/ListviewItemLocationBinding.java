/*
 * Wraps the listview_item_location layout, holding its LinearLayout root and three child views as
 * fields so callers reach them without repeated lookups. Either inflate overload loads the layout
 * and passes its root to bind, or a caller hands an already inflated view straight to bind. bind
 * either returns a fully populated instance or throws, so every field is non-null once an object
 * exists.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class ListviewItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckedTextView itemLocation;

  @NonNull
  public final View view;

  private ListviewItemLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView image, @NonNull CheckedTextView itemLocation, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.itemLocation = itemLocation;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added below, because attaching inside inflate
    // would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.listview_item_location, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break here skips the return and reaches the throw with id still holding the first lookup
    // that came back null. If image is found but item_location is not, the error names
    // item_location and never checks view.
    missingId: {
      // rootView must be a LinearLayout; any other type throws ClassCastException before any child
      // is looked up.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_location;
      CheckedTextView itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ListviewItemLocationBinding((LinearLayout) rootView, content, image, itemLocation,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
