/*
 * Wraps the in_app_view_item layout, whose root is an InAppNotificationViewItem; there are no
 * bound children, so bind only null-checks and casts the view it receives.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.InAppNotificationViewItem;
import com.talrivo.mobile.R;

public final class InAppViewItemBinding implements ViewBinding {
  @NonNull
  private final InAppNotificationViewItem rootView;

  private InAppViewItemBinding(@NonNull InAppNotificationViewItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InAppNotificationViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, this returns the inflated item root itself, which the optional addView then
    // places in parent; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.in_app_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppViewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an InAppNotificationViewItem.
    return new InAppViewItemBinding((InAppNotificationViewItem) rootView);
  }
}
