/*
 * Binds the report-details layout, whose root is a swipe-refresh container holding a list. bind
 * resolves the list by id and reuses the root for the swiperefresh field, so getRoot and
 * swiperefresh return the same object.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_report_details layout.
 */
public final class FragmentReportDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * Same object as rootView, set in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private FragmentReportDetailsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ListView list, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.list = list;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root because inflate was told not to attach.
    return bind(root);
  }

  @NonNull
  public static FragmentReportDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list is the only child searched, so it is the only id the error path can name.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup for swiperefresh: the root itself is cast, so this step cannot report a missing
      // id, but a root of another class throws ClassCastException.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      return new FragmentReportDetailsBinding((SwipeRefreshLayout) rootView, list, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
