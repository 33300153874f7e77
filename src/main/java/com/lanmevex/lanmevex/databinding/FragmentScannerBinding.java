/*
 * Wraps the scanner layout, whose only bound view is its FrameLayout root, exposed through both
 * getRoot and the layout field. bind does no id lookup, so it has no missing-view failure; it only
 * casts.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_scanner layout.
 */
public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private FragmentScannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // The root doubles as the layout field; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout layout = (FrameLayout) rootView;

    return new FragmentScannerBinding((FrameLayout) rootView, layout);
  }
}
