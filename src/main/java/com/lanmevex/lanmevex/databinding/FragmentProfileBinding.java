/*
 * Exposes the profile layout's login and logout buttons, location list, circular profile image,
 * name label and swipe-refresh container as typed final fields. Callers get an instance either
 * from inflate, which builds the tree from fragment_profile, or from bind on a tree they already
 * hold. Both routes end in the same id-by-id lookup, and getRoot returns the LinearLayout root.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_profile layout.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ListView locationList;

  @NonNull
  public final Button logout;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin, @NonNull ListView locationList, @NonNull Button logout, @NonNull CircleImageView profileImage, @NonNull TextView profileName, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.locationList = locationList;
    this.logout = logout;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params; callers attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, because inflate returns the layout's own
    // root only when it does not attach, and bind needs that root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any null lookup breaks out to the throw below, and only a run in which every
    // lookup succeeds reaches the return.
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.location_list;
      ListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The lookup result is assigned to a CircleImageView, so a profile_image of another class
      // fails with ClassCastException rather than the missing-view error.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // All six children were found; the root cast can still fail if the layout's top element is
      // not a LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, buttonLogin, locationList, logout, profileImage, profileName, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
