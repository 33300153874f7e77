/*
 * Gives typed access to the views of the mark-order-on-the-way dialog. inflate loads the
 * dialog_mark_order_on_the_way layout, and bind finds the mark button, the cancel button and the
 * included progress layout among the root's children. bind returns a binding only when all three
 * exist and otherwise throws with the resource name of the first missing one.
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
 * View binding for the dialog_mark_order_on_the_way layout.
 */
public final class DialogMarkOrderOnTheWayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMark;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ViewIndeterminateProgressBinding progress;

  private DialogMarkOrderOnTheWayBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMark, @NonNull Button cancel, @NonNull ViewIndeterminateProgressBinding progress) {
    this.rootView = rootView;
    this.buttonMark = buttonMark;
    this.cancel = cancel;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarkOrderOnTheWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarkOrderOnTheWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mark_order_on_the_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarkOrderOnTheWayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first child not
    // found.
    missingId: {
      id = R.id.button_mark;
      Button buttonMark = ViewBindings.findChildViewById(rootView, id);
      if (buttonMark == null) {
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
      // Wraps the included progress layout's root in its own binding, so its inner views are
      // reached through that object.
      ViewIndeterminateProgressBinding binding_progress = ViewIndeterminateProgressBinding.bind(progress);

      return new DialogMarkOrderOnTheWayBinding((LinearLayout) rootView, buttonMark, cancel, binding_progress);
    }
    // Turns the failing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
