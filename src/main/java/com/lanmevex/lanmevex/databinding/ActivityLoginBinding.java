/*
 * Binds the activity_login layout, a RelativeLayout holding two FrameLayouts found by the ids
 * content and frame. inflate creates the views, and bind checks both ids in order, throwing with
 * the first missing id's resource name.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout frame;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and without parent-supplied layout
   * params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching is handled here rather than by the inflater, so bind receives the layout's own
      // root view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, content, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
