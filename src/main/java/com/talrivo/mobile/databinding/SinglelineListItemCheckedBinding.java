/*
 * Binds a checked single-line list item: a checkbox, a divider view and a name text view under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up itemCheck, itemDivider and
 * itemName in that order and throws, naming the first one not found.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class SinglelineListItemCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox itemCheck;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView itemName;

  private SinglelineListItemCheckedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox itemCheck, @NonNull View itemDivider,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.itemDivider = itemDivider;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglelineListItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglelineListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root because attachToRoot is false; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.singleline_list_item_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglelineListItemCheckedBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure message can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.itemCheck;
      AppCompatCheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      // The divider is typed as plain View, so any view class with this id satisfies the lookup.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // All three children exist at this point; the root still has to be a LinearLayout for the
      // cast.
      return new SinglelineListItemCheckedBinding((LinearLayout) rootView, itemCheck, itemDivider,
          itemName);
    }
    // For example, if only itemName is absent, the two earlier checks pass and id equals
    // R.id.itemName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
