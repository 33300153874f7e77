/*
 * Turns the activity_lanmevex layout into typed references to its coordinator root, the included
 * content layout, the circular profile image and the toolbar. inflate builds the view tree and
 * hands it to bind, which finds each required child by id. If a child is missing, bind fails with
 * the resource name of the first one not found.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for activity_lanmevex; content is itself an included layout wrapped in its own
 * binding.
 */
public final class ActivityLanmevexBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts to CoordinatorLayout, so a layout with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentLanmevexBinding content;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLanmevexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLanmevexBinding content, @NonNull CircleImageView profileImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanmevexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach false so the root gets layout params from the
   * parent; attaching is then done explicitly, and only when asked.
   */
  @NonNull
  public static ActivityLanmevexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lanmevex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanmevexBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout is bound at once, so a missing view inside it throws from
      // ContentLanmevexBinding before profile_image or toolbar are checked.
      ContentLanmevexBinding binding_content = ContentLanmevexBinding.bind(content);

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLanmevexBinding((CoordinatorLayout) rootView, binding_content,
          profileImage, toolbar);
    }
    // getResourceName gives the full package:id/name form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
