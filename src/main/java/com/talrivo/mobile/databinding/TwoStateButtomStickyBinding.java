/*
 * Binds a layout whose FrameLayout root doubles as changeFilterLayout and holds one required
 * TwoStateToggleButton. inflate builds the view and hands it to bind, which looks the button up by
 * id and fails fast if it is absent. A returned binding therefore always has every field set.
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

import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoStateToggleButton;
import com.talrivo.mobile.R;

public final class TwoStateButtomStickyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout changeFilterLayout;

  @NonNull
  public final TwoStateToggleButton profileChangeButton;

  private TwoStateButtomStickyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout changeFilterLayout,
      @NonNull TwoStateToggleButton profileChangeButton) {
    this.rootView = rootView;
    this.changeFilterLayout = changeFilterLayout;
    this.profileChangeButton = profileChangeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoStateButtomStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoStateButtomStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens in the next step, so the same
    // path works with or without a parent.
    View root = inflater.inflate(R.layout.two_state_buttom_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoStateButtomStickyBinding bind(@NonNull View rootView) {
    // The root itself is exposed under this field, so rootView and changeFilterLayout are the same
    // object and need no id lookup.
    FrameLayout changeFilterLayout = (FrameLayout) rootView;

    int id = R.id.profileChangeButton;
    TwoStateToggleButton profileChangeButton = ViewBindings.findChildViewById(rootView, id);
    // A missing button stops binding with a NullPointerException that names the id's resource,
    // instead of leaving a null field.
    if (profileChangeButton == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new TwoStateButtomStickyBinding((FrameLayout) rootView, changeFilterLayout,
        profileChangeButton);
  }
}
