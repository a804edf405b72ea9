/*
 * Binds the slim checked list item, which holds a divider, a checkbox, a name text view and an
 * inner main_layout frame beneath a FrameLayout root. bind resolves the four ids in order. It
 * returns a binding whose fields are all set, or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class SinglelineListItemCheckedSlimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckBox itemCheck;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final FrameLayout mainLayout;

  private SinglelineListItemCheckedSlimBinding(@NonNull FrameLayout rootView,
      @NonNull View divider, @NonNull AppCompatCheckBox itemCheck, @NonNull TextView itemName,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemCheck = itemCheck;
    this.itemName = itemName;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglelineListItemCheckedSlimBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglelineListItemCheckedSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.singleline_list_item_checked_slim, parent, false);
    // The view is added to parent only after inflation, so bind below always receives the item
    // root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglelineListItemCheckedSlimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider is checked first, so it is the one reported when it and later views are all
      // missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemCheck;
      AppCompatCheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // mainLayout is a child found by id, a different view from the FrameLayout root.
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; the four found children are passed through
      // unchanged.
      return new SinglelineListItemCheckedSlimBinding((FrameLayout) rootView, divider, itemCheck,
          itemName, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
