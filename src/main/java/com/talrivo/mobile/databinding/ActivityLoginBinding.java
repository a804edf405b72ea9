/*
 * Binds the login screen's FrameLayout root and the single loginContainer frame inside it. inflate
 * builds the view tree and passes its root to bind, which throws naming loginContainer when that
 * child is absent and otherwise returns the binding.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginContainer;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loginContainer) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // With only one required child, the check throws inline instead of using a labeled block. The
    // message uses the resource's full name, built from id.
    int id = R.id.loginContainer;
    FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
    if (loginContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after the child is found; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ActivityLoginBinding((FrameLayout) rootView, loginContainer);
  }
}
