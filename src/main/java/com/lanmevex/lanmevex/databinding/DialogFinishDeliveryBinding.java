/*
 * Gives typed access to the views of the finish-delivery dialog. inflate loads the
 * dialog_finish_delivery layout and hands its root to bind, which looks up each required child by
 * ID and builds the binding only when every one of them exists. The progress child is an included
 * layout, so it is wrapped in its own ViewIndeterminateProgressBinding instead of being kept as a
 * plain view. A missing child stops binding with an exception naming its resource.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the dialog_finish_delivery layout.
 */
public final class DialogFinishDeliveryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout with any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText comment;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView multi;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView price;

  /**
   * Nested binding for the included progress layout, giving typed access to that layout's own
   * views.
   */
  @NonNull
  public final ViewIndeterminateProgressBinding progress;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogFinishDeliveryBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull CheckBox checkbox, @NonNull EditText comment, @NonNull LinearLayout commentLayout, @NonNull TextView multi, @NonNull Button ok, @NonNull TextView price, @NonNull ViewIndeterminateProgressBinding progress, @NonNull Spinner spinner, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.checkbox = checkbox;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.multi = multi;
    this.ok = ok;
    this.price = price;
    this.progress = progress;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it still supplies layout params, and the
    // root is added by hand only when asked. bind then works the same whether or not the root is
    // attached.
    View root = inflater.inflate(R.layout.dialog_finish_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first child that was not found, and the code after the block
    // turns it into the error.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.multi;
      TextView multi = ViewBindings.findChildViewById(rootView, id);
      if (multi == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it is the root of an included layout; it is bound to its
      // own binding class just below.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ViewIndeterminateProgressBinding binding_progress = ViewIndeterminateProgressBinding.bind(progress);

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFinishDeliveryBinding((LinearLayout) rootView, cancel, checkbox, comment, commentLayout, multi, ok, price, binding_progress, spinner, title);
    }
    // Reached only when a lookup returned null. The ID is turned into its resource name for the
    // message, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
