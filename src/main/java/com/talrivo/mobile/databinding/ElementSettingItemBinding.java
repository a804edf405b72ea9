/*
 * Wraps an element_setting_item layout whose root view is a Setting, exposing that root through
 * getRoot with no child lookups.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Settings.Setting;
import com.talrivo.mobile.R;

public final class ElementSettingItemBinding implements ViewBinding {
  @NonNull
  private final Setting rootView;

  private ElementSettingItemBinding(@NonNull Setting rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Setting getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it; adding to parent is left
    // to attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.element_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSettingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a Setting.
    return new ElementSettingItemBinding((Setting) rootView);
  }
}
