/*
 * Gives typed access to a layout whose root view is a ContactInActivityItemChecked, holding only
 * that root because no descendants are bound. Both inflate overloads route through bind, which
 * checks for null and casts.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.ContactInActivityItemChecked;
import com.talrivo.mobile.R;

public final class ElementContactInActivityItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final ContactInActivityItemChecked rootView;

  private ElementContactInActivityItemCheckedViewBinding(
      @NonNull ContactInActivityItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactInActivityItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementContactInActivityItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementContactInActivityItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what the cast in
    // bind expects; attaching happens afterwards via addView.
    View root = inflater.inflate(R.layout.element_contact_in_activity_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementContactInActivityItemCheckedViewBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is only a hint; without it a null root would be stored and
    // getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElementContactInActivityItemCheckedViewBinding((ContactInActivityItemChecked) rootView);
  }
}
