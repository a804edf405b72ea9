/*
 * Wraps the lookup product item layout, whose root view is itself a LookupProductItem and which
 * exposes no child views. The inflate overloads inflate the layout detached, optionally attach it,
 * and then bind the root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.LookupProductItem;
import com.talrivo.mobile.R;

public final class LookupProductItemViewBinding implements ViewBinding {
  @NonNull
  private final LookupProductItem rootView;

  private LookupProductItemViewBinding(@NonNull LookupProductItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LookupProductItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LookupProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookupProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LookupProductItem root itself rather than parent.
    View root = inflater.inflate(R.layout.lookup_product_item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookupProductItemViewBinding bind(@NonNull View rootView) {
    // No children are looked up, so bind fails only on a null root or a root that is not a
    // LookupProductItem, in which case the cast below throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LookupProductItemViewBinding((LookupProductItem) rootView);
  }
}
