/*
 * Binds a layout that is a single AppCompatButton, exposed only through getRoot(). inflate creates
 * the button, attaches it when asked, and passes it to bind. bind null-checks the view and casts
 * it, with no child lookups.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class RedBlack300BorderlessButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private RedBlack300BorderlessButtonLayoutBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RedBlack300BorderlessButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedBlack300BorderlessButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the button, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.red_black300_borderless_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedBlack300BorderlessButtonLayoutBinding bind(@NonNull View rootView) {
    // Without child lookups, this is the only null guard; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatButton, or the cast throws ClassCastException.
    return new RedBlack300BorderlessButtonLayoutBinding((AppCompatButton) rootView);
  }
}
