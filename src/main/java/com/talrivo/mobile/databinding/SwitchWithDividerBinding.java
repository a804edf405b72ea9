/*
 * Wraps a switch_with_divider layout whose root is itself a SwitchWithDiv, so the binding holds
 * just that view and looks up no children; both inflate overloads end in bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.SwitchWithDiv;
import com.talrivo.mobile.R;

public final class SwitchWithDividerBinding implements ViewBinding {
  @NonNull
  private final SwitchWithDiv rootView;

  private SwitchWithDividerBinding(@NonNull SwitchWithDiv rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchWithDiv getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params until the optional addView
    // below.
    View root = inflater.inflate(R.layout.switch_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWithDividerBinding bind(@NonNull View rootView) {
    // The explicit check is needed because nothing below would dereference rootView. A non-null
    // view of another type fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwitchWithDividerBinding((SwitchWithDiv) rootView);
  }
}
