/*
 * Wraps the spinner_dropdown layout, whose root is a single CheckedTextView with no children to
 * search. bind checks for null, casts the root, and stores it twice: once as the private root and
 * once as the public text1 field.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmevex.lanmevex.R;

public final class SpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the CheckedTextView root, then added to parent
    // only on request; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownBinding bind(@NonNull View rootView) {
    // This explicit check makes a null rootView fail with the message rootView instead of
    // surfacing later as a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are one object, so any change made through text1 shows on getRoot as
    // well.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownBinding((CheckedTextView) rootView, text1);
  }
}
