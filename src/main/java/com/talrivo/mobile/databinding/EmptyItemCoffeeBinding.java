/*
 * Wraps the empty_item_coffee layout, whose root is a MultilinePhotoListItem with no bound
 * children, so the binding holds only that root. Both inflate methods end in bind, which checks
 * for null and casts.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;
import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem java class
 * */
public final class EmptyItemCoffeeBinding implements ViewBinding {
  @NonNull
  private final MultilinePhotoListItem rootView;

  private EmptyItemCoffeeBinding(@NonNull MultilinePhotoListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultilinePhotoListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemCoffeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemCoffeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.empty_item_coffee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemCoffeeBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root gets a plain
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any type other than MultilinePhotoListItem.
    return new EmptyItemCoffeeBinding((MultilinePhotoListItem) rootView);
  }
}
