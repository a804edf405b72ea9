/*
 * Wraps a layout whose root is itself a ContactInAccountItemChecked view, so the binding has no
 * child fields and getRoot returns that view with its own type. inflate builds the view, and bind
 * only null-checks and casts the root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.ContactInAccountItemChecked;
import com.talrivo.mobile.R;

public final class ElementContactInAccountItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final ContactInAccountItemChecked rootView;

  private ElementContactInAccountItemCheckedViewBinding(
      @NonNull ContactInAccountItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactInAccountItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementContactInAccountItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementContactInAccountItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_contact_in_account_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementContactInAccountItemCheckedViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ElementContactInAccountItemCheckedViewBinding((ContactInAccountItemChecked) rootView);
  }
}
