/*
 * Binds the element_account_in_oppty_item_checked_view layout, whose root is an
 * AccountInOpptyItemChecked view, with no child lookups. Both inflate overloads finish in bind.
 * bind checks for null, casts the view, and wraps it so getRoot returns it with that type.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.AccountInOpptyItemChecked;
import com.talrivo.mobile.R;

public final class ElementAccountInOpptyItemCheckedViewBinding implements ViewBinding {
  /**
   * This is the only field, so the binding carries no references beyond the custom root itself.
   */
  @NonNull
  private final AccountInOpptyItemChecked rootView;

  private ElementAccountInOpptyItemCheckedViewBinding(@NonNull AccountInOpptyItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccountInOpptyItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAccountInOpptyItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementAccountInOpptyItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching. attachToParent set to true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.element_account_in_oppty_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAccountInOpptyItemCheckedViewBinding bind(@NonNull View rootView) {
    // This is the sole validation, and it throws NullPointerException("rootView") for a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ElementAccountInOpptyItemCheckedViewBinding((AccountInOpptyItemChecked) rootView);
  }
}
