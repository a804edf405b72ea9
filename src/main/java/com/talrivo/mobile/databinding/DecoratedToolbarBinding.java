/*
 * Wraps the decorated_toolbar layout, whose root LinearLayout has no bound child views. The
 * binding exposes only that root, both through getRoot and through the decoratedToolbar field.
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

public final class DecoratedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout decoratedToolbar;

  private DecoratedToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout decoratedToolbar) {
    this.rootView = rootView;
    this.decoratedToolbar = decoratedToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecoratedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoratedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.decorated_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, there is no child lookup here. The only check is for a null
   * rootView, which is reported as a NullPointerException with the message rootView.
   */
  @NonNull
  public static DecoratedToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so both references point at one view; a root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout decoratedToolbar = (LinearLayout) rootView;

    return new DecoratedToolbarBinding((LinearLayout) rootView, decoratedToolbar);
  }
}
