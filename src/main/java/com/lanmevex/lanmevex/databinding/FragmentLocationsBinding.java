/*
 * Gives typed access to the locations screen. inflate loads fragment_locations, and bind looks up
 * the login button, the location list, the circular profile image and the profile name among the
 * root's children. bind builds the binding only when all four are found, and otherwise throws
 * naming the resource of the first missing view. getRoot returns the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_locations layout.
 */
public final class FragmentLocationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ListView locationList;

  /**
   * Typed as CircleImageView, so the view under profile_image must be that widget or a subclass,
   * or the lookup's cast fails.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  private FragmentLocationsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin, @NonNull ListView locationList, @NonNull CircleImageView profileImage, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.locationList = locationList;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. The root is added to the parent by hand,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so breaking out of this labeled block leaves id naming the
    // first child that was not found.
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

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // Every lookup succeeded, so the binding is built with all four views non-null.
      return new FragmentLocationsBinding((LinearLayout) rootView, buttonLogin, locationList, profileImage, profileName);
    }
    // Turns the failing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
