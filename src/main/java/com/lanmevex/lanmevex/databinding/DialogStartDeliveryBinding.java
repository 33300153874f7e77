/*
 * Gives typed access to the views of the start-delivery dialog. inflate loads the
 * dialog_start_delivery layout, and bind finds the add button, the start-new button, the cancel
 * button and the included progress layout among the root's children. bind builds the binding only
 * when all four exist; otherwise it throws, naming the resource of the first missing view.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the dialog_start_delivery layout.
 */
public final class DialogStartDeliveryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonStartNew;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ViewIndeterminateProgressBinding progress;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * view.
   */
  private DialogStartDeliveryBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd, @NonNull Button buttonStartNew, @NonNull Button cancel, @NonNull ViewIndeterminateProgressBinding progress) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonStartNew = buttonStartNew;
    this.cancel = cancel;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then attaches
    // with addView only on request. bind sees the same root either way.
    View root = inflater.inflate(R.layout.dialog_start_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this labeled block leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_start_new;
      Button buttonStartNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartNew == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The progress child is an included layout, so it is bound through its own binding class
      // instead of being stored as a bare view.
      ViewIndeterminateProgressBinding binding_progress = ViewIndeterminateProgressBinding.bind(progress);

      return new DialogStartDeliveryBinding((LinearLayout) rootView, buttonAdd, buttonStartNew, cancel, binding_progress);
    }
    // Reached only after a failed lookup. The ID's resource name goes into the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
