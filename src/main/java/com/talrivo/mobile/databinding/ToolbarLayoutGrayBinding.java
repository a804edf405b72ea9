/*
 * Binds the gray toolbar layout the same way as ToolbarLayoutBinding: a Toolbar root exposed as
 * rootView and mainToolbar, plus the LinearLayout with id toolbar_button_container. Only the
 * inflated layout resource differs, so a change to either layout's ids needs the matching binding
 * kept in step.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class ToolbarLayoutGrayBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final LinearLayout toolbarButtonContainer;

  private ToolbarLayoutGrayBinding(@NonNull Toolbar rootView, @NonNull Toolbar mainToolbar,
      @NonNull LinearLayout toolbarButtonContainer) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.toolbarButtonContainer = toolbarButtonContainer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike ToolbarLayoutBinding, this inflates toolbar_layout_gray; parent gives layout params,
    // and attaching needs it non-null.
    View root = inflater.inflate(R.layout.toolbar_layout_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutGrayBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a Toolbar throws ClassCastException before the
    // container lookup.
    Toolbar mainToolbar = (Toolbar) rootView;

    int id = R.id.toolbar_button_container;
    LinearLayout toolbarButtonContainer = ViewBindings.findChildViewById(rootView, id);
    // A missing container reports its full resource name, ending in id/toolbar_button_container.
    if (toolbarButtonContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarLayoutGrayBinding((Toolbar) rootView, mainToolbar, toolbarButtonContainer);
  }
}
