/*
 * Binds the rounded toggle buttons layout, whose root LinearLayout is also exposed as
 * buttonContainer. No child lookup takes place, so binding only needs a non-null LinearLayout
 * root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class RoundedToggleButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  private RoundedToggleButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedToggleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedToggleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rounded_toggle_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedToggleButtonsBinding bind(@NonNull View rootView) {
    // Checked explicitly because nothing else here dereferences rootView. Without this check, a
    // null root would yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // buttonContainer and the root are the same object, so changes through either field affect one
    // view.
    LinearLayout buttonContainer = (LinearLayout) rootView;

    return new RoundedToggleButtonsBinding((LinearLayout) rootView, buttonContainer);
  }
}
