/*
 * Wraps the login no-space layout, which exposes only its LinearLayout root and no child views.
 * The inflate overloads inflate the layout detached, attach it to the parent only when asked, and
 * then call bind. bind only checks for null and casts.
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

public final class LoginNoSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginNoSpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNoSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout root itself.
    View root = inflater.inflate(R.layout.login_no_space, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNoSpaceBinding bind(@NonNull View rootView) {
    // No child lookups run here, so the only failures are a null root, caught by this check, or a
    // non-LinearLayout root, caught by the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginNoSpaceBinding((LinearLayout) rootView);
  }
}
