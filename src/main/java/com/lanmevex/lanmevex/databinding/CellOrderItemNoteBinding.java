/*
 * Binds a table-row layout for an order note, made of an icon and a text label, to two typed
 * fields. Both `inflate` overloads end in `bind`. `bind` either returns a binding with both views
 * or throws a `NullPointerException` carrying the resource name of the absent one.
 */
package com.lanmevex.lanmevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmevex.lanmevex.R;

public final class CellOrderItemNoteBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteLabel;

  private CellOrderItemNoteBinding(@NonNull TableRow rootView, @NonNull ImageView noteIcon,
      @NonNull TextView noteLabel) {
    this.rootView = rootView;
    this.noteIcon = noteIcon;
    this.noteLabel = noteLabel;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the inflated row and not the parent, which
    // `bind` needs for its `TableRow` cast.
    View root = inflater.inflate(R.layout.cell_order_item_note, parent, false);
    // Passing true requires a non-null parent, or `addView` fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderItemNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The icon is checked before the label, so when both are absent the exception names
    // `note_icon`.
    missingId: {
      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      // The root must itself be a `TableRow`; any other root fails this cast with a
      // `ClassCastException` even after both children were found.
      return new CellOrderItemNoteBinding((TableRow) rootView, noteIcon, noteLabel);
    }
    // `getResourceName` turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
