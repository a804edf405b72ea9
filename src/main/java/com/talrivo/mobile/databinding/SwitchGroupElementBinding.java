/*
 * Binds the switch group element layout, exposing a LinearLayout container found by id inside a
 * LinearLayout root. inflate builds and optionally attaches the view. bind then looks up
 * switchGroupContainer and throws if it is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class SwitchGroupElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout switchGroupContainer;

  private SwitchGroupElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout switchGroupContainer) {
    this.rootView = rootView;
    this.switchGroupContainer = switchGroupContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchGroupElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchGroupElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that bind gets the inflated root; attaching in inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.switch_group_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchGroupElementBinding bind(@NonNull View rootView) {
    // Unlike the root-only bindings, switchGroupContainer is a separate child that must exist
    // below the root.
    LinearLayout switchGroupContainer = ViewBindings.findChildViewById(rootView, R.id.switchGroupContainer);
    if (switchGroupContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switchGroupContainer)));
    }

    // Both the root and the container must be LinearLayouts for the binding to be built.
    return new SwitchGroupElementBinding((LinearLayout) rootView, switchGroupContainer);
  }
}
