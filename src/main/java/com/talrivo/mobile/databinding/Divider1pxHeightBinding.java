/*
 * Wraps the root of an inflated R.layout.divider_1px_height as a binding that has no child views
 * to look up. Both inflate overloads end in bind, which rejects a null view and stores the one it
 * gets.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class Divider1pxHeightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Divider1pxHeightBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Divider1pxHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Divider1pxHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it without attaching the view. The
    // view is attached separately below, so attachToParent set to true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.divider_1px_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Divider1pxHeightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Divider1pxHeightBinding(rootView);
  }
}
