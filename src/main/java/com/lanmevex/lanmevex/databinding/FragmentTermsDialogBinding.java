/*
 * Binds the terms dialog layout: agree and exit buttons, three switches and four text labels under
 * a LinearLayout root. inflate turns fragment_terms_dialog into a view tree and hands it to bind.
 * bind searches the nine children one after another and builds the object only when all are
 * present; otherwise it throws and names the first absent id.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

/**
 * View binding for the fragment_terms_dialog layout.
 */
public final class FragmentTermsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final Button exit;

  /**
   * This is the platform android.widget.Switch, so the view at switch_data_types must be of a
   * class assignable to it.
   */
  @NonNull
  public final Switch switchDataTypes;

  @NonNull
  public final Switch switchPermission;

  @NonNull
  public final Switch switchRegulations;

  @NonNull
  public final TextView termOfUseLabel;

  @NonNull
  public final TextView textConfirmDataTypes;

  @NonNull
  public final TextView textConfirmPermissions;

  @NonNull
  public final TextView textMainDataTypes;

  /**
   * Ten references, all resolved by bind before this runs.
   */
  private FragmentTermsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button agree, @NonNull Button exit, @NonNull Switch switchDataTypes, @NonNull Switch switchPermission, @NonNull Switch switchRegulations, @NonNull TextView termOfUseLabel, @NonNull TextView textConfirmDataTypes, @NonNull TextView textConfirmPermissions, @NonNull TextView textMainDataTypes) {
    this.rootView = rootView;
    this.agree = agree;
    this.exit = exit;
    this.switchDataTypes = switchDataTypes;
    this.switchPermission = switchPermission;
    this.switchRegulations = switchRegulations;
    this.termOfUseLabel = termOfUseLabel;
    this.textConfirmDataTypes = textConfirmDataTypes;
    this.textConfirmPermissions = textConfirmPermissions;
    this.textMainDataTypes = textMainDataTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets inflate use it for layout params while still returning
    // the layout's own root to bind.
    View root = inflater.inflate(R.layout.fragment_terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order is agree, exit, the three switches, then the four labels; a layout missing
      // both exit and term_of_use_label throws for exit.
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.exit;
      Button exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.switch_data_types;
      // The generic lookup is assigned to a Switch, so a view of another class with this id fails
      // with ClassCastException before the null check.
      Switch switchDataTypes = ViewBindings.findChildViewById(rootView, id);
      if (switchDataTypes == null) {
        break missingId;
      }

      id = R.id.switch_permission;
      Switch switchPermission = ViewBindings.findChildViewById(rootView, id);
      if (switchPermission == null) {
        break missingId;
      }

      id = R.id.switch_regulations;
      Switch switchRegulations = ViewBindings.findChildViewById(rootView, id);
      if (switchRegulations == null) {
        break missingId;
      }

      id = R.id.term_of_use_label;
      TextView termOfUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (termOfUseLabel == null) {
        break missingId;
      }

      id = R.id.text_confirm_data_types;
      TextView textConfirmDataTypes = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmDataTypes == null) {
        break missingId;
      }

      id = R.id.text_confirm_permissions;
      TextView textConfirmPermissions = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmPermissions == null) {
        break missingId;
      }

      id = R.id.text_main_data_types;
      TextView textMainDataTypes = ViewBindings.findChildViewById(rootView, id);
      if (textMainDataTypes == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentTermsDialogBinding((LinearLayout) rootView, agree, exit, switchDataTypes, switchPermission, switchRegulations, termOfUseLabel, textConfirmDataTypes, textConfirmPermissions, textMainDataTypes);
    }
    // id still holds the id of the lookup that broke out; it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
