/*
 * Wraps the view_indeterminate_progress layout: a LinearLayout root holding a TextView label and
 * an ImageView. bind resolves the two children by ID and also exposes the root as progressLayout.
 * The inflate overloads route their inflated root through bind, and bind throws with the missing
 * child's resource name instead of returning a partial instance.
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

public final class ViewIndeterminateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressLabel;

  /**
   * progressLayout is the root view cast to LinearLayout, not a looked-up child, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView progressView;

  private ViewIndeterminateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressLabel, @NonNull LinearLayout progressLayout,
      @NonNull ImageView progressView) {
    this.rootView = rootView;
    this.progressLabel = progressLabel;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; a non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_indeterminate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndeterminateProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The label is checked before the root cast and the image after it. A layout missing
    // progress_label therefore reports that ID even if the root is not a LinearLayout.
    missingId: {
      id = R.id.progress_label;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      // This cast needs rootView to be a LinearLayout, or it throws ClassCastException instead of
      // the missing-ID error.
      LinearLayout progressLayout = (LinearLayout) rootView;

      // If progress_view is absent, id has just been set to R.id.progress_view, so the message
      // names it and not progress_label.
      id = R.id.progress_view;
      ImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ViewIndeterminateProgressBinding((LinearLayout) rootView, progressLabel,
          progressLayout, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
