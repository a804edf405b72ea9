/*
 * Wraps a layout whose top-level view is a ParentAccountInAccountItemChecked and binds no child
 * views, so getRoot is its only accessor. Both inflate overloads inflate
 * element_parent_account_in_account_item_checked_view and pass the root straight to bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.ParentAccountInAccountItemChecked;
import com.talrivo.mobile.R;

public final class ElementParentAccountInAccountItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final ParentAccountInAccountItemChecked rootView;

  private ElementParentAccountInAccountItemCheckedViewBinding(
      @NonNull ParentAccountInAccountItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ParentAccountInAccountItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementParentAccountInAccountItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementParentAccountInAccountItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. Requesting attachment with a null parent throws at addView.
    View root = inflater.inflate(R.layout.element_parent_account_in_account_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementParentAccountInAccountItemCheckedViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before the cast. A root of any other type
    // passes this check and then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ElementParentAccountInAccountItemCheckedViewBinding((ParentAccountInAccountItemChecked) rootView);
  }
}
