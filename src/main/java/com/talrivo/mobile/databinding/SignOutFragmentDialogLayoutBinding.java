/*
 * Binds the sign-out dialog layout, exposing only its LinearLayout root. No child views are looked
 * up, so bind cannot fail on missing ids.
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

public final class SignOutFragmentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignOutFragmentDialogLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignOutFragmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignOutFragmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_out_fragment_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignOutFragmentDialogLayoutBinding bind(@NonNull View rootView) {
    // Checked explicitly, since the cast below would let null through and produce a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignOutFragmentDialogLayoutBinding((LinearLayout) rootView);
  }
}
