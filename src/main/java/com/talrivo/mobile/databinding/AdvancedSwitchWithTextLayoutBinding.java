/*
 * Wraps advanced_switch_with_text_layout, whose root is the custom AdvancedSwitchWithText view,
 * and binds no child views, so the root is its only field.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Forms.AdvancedSwitchWithText;
import com.talrivo.mobile.R;

public final class AdvancedSwitchWithTextLayoutBinding implements ViewBinding {
  @NonNull
  private final AdvancedSwitchWithText rootView;

  private AdvancedSwitchWithTextLayoutBinding(@NonNull AdvancedSwitchWithText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvancedSwitchWithText getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedSwitchWithTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSwitchWithTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The next step attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.advanced_switch_with_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedSwitchWithTextLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, bind has only two checks: this explicit null test, and the cast
    // below, which throws ClassCastException for a root of any other class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdvancedSwitchWithTextLayoutBinding((AdvancedSwitchWithText) rootView);
  }
}
