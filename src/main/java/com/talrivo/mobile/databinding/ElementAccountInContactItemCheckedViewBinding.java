/*
 * Binds the element_account_in_contact_item_checked_view layout, whose root is itself an
 * AccountInContactItemChecked view. No children are resolved. inflate yields the root, and bind
 * checks it for null and casts it, so getRoot returns that view typed as
 * AccountInContactItemChecked.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.AccountInContactItemChecked;
import com.talrivo.mobile.R;

public final class ElementAccountInContactItemCheckedViewBinding implements ViewBinding {
  /**
   * This field is the only one, and it holds the custom root view directly, so callers reach it
   * through getRoot.
   */
  @NonNull
  private final AccountInContactItemChecked rootView;

  private ElementAccountInContactItemCheckedViewBinding(
      @NonNull AccountInContactItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccountInContactItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAccountInContactItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementAccountInContactItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only. When attachToParent is true, addView needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.element_account_in_contact_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAccountInContactItemCheckedViewBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException with the message "rootView", since there is no
    // child id to name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException unless the view is an AccountInContactItemChecked.
    return new ElementAccountInContactItemCheckedViewBinding((AccountInContactItemChecked) rootView);
  }
}
