/*
 * Wraps an inflated login layout in one object that holds typed references to its two buttons, two
 * text fields, image and progress view. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and throws at the first
 * one that is absent; the private constructor only stores what bind found.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_login layout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonLoginDemo;

  @NonNull
  public final EditText editTextLogin;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View progress;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin, @NonNull Button buttonLoginDemo, @NonNull EditText editTextLogin, @NonNull EditText editTextPassword, @NonNull ImageView imageView, @NonNull View progress) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonLoginDemo = buttonLoginDemo;
    this.editTextLogin = editTextLogin;
    this.editTextPassword = editTextPassword;
    this.imageView = imageView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root for bind; when
    // attachToParent is true the root is added afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the first missing view in
    // this order; a layout lacking both image_view and progress reports image_view.
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_login_demo;
      Button buttonLoginDemo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginDemo == null) {
        break missingId;
      }

      id = R.id.edit_text_login;
      EditText editTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (editTextLogin == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new FragmentLoginBinding((LinearLayout) rootView, buttonLogin, buttonLoginDemo, editTextLogin, editTextPassword, imageView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
