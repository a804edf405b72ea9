/*
 * Binds the form-editing screen, whose root is a BaseFrameLayout, to typed fields. The root is
 * stored twice, as the private root and as the public appRoot, alongside the tabsLayout frame
 * found beneath it. inflate builds the view tree and passes its root to bind, which returns an
 * instance only when the tab container is present and otherwise throws naming it.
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
import com.talrivo.mobile.UI.BaseFrameLayout;

public final class ActivityFormEditBinding implements ViewBinding {
  @NonNull
  private final BaseFrameLayout rootView;

  @NonNull
  public final BaseFrameLayout appRoot;

  @NonNull
  public final FrameLayout tabsLayout;

  private ActivityFormEditBinding(@NonNull BaseFrameLayout rootView, @NonNull BaseFrameLayout appRoot,
      @NonNull FrameLayout tabsLayout) {
    this.rootView = rootView;
    this.appRoot = appRoot;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; it is attached separately below, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_form_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // appRoot is the root itself, taken by cast rather than by lookup, so a root of another
      // class throws ClassCastException here, before tabsLayout is checked.
      BaseFrameLayout appRoot = (BaseFrameLayout) rootView;

      id = R.id.tabsLayout;
      FrameLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      return new ActivityFormEditBinding((BaseFrameLayout) rootView, appRoot, tabsLayout);
    }
    // Reached only when tabsLayout is absent, since it is the single id checked in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
