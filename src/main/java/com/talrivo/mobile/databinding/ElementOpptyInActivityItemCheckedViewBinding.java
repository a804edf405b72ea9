/*
 * Wraps a layout whose root view is itself an OpptyItemChecked. It exposes no child fields, only
 * that root through getRoot. Both inflating and binding come down to checking the root for null
 * and casting it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.OpptyItemChecked;
import com.talrivo.mobile.R;

public final class ElementOpptyInActivityItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final OpptyItemChecked rootView;

  private ElementOpptyInActivityItemCheckedViewBinding(@NonNull OpptyItemChecked rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OpptyItemChecked getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementOpptyInActivityItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementOpptyInActivityItemCheckedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_oppty_in_activity_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementOpptyInActivityItemCheckedViewBinding bind(@NonNull View rootView) {
    // The explicit check stops a null root from being stored, since the cast below would let null
    // through. A non-null root of another class fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ElementOpptyInActivityItemCheckedViewBinding((OpptyItemChecked) rootView);
  }
}
