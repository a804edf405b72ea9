/*
 * Binds the main screen, whose ConstraintLayout root holds a bottom menu, a layout container, an
 * overlay frame and an included rotation-switch layout. The root is stored twice: privately for
 * getRoot and publicly as appRoot. inflate builds the view tree and passes the root to bind. bind
 * checks the four children in a fixed order, wraps the include in its own binding, and either
 * returns the instance or throws naming the first child it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BottomMenu.BottomMenuView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appRoot;

  @NonNull
  public final BottomMenuView bottomMenu;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final FrameLayout overlayFragmentLayout;

  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appRoot,
      @NonNull BottomMenuView bottomMenu, @NonNull LinearLayout layoutContainer,
      @NonNull FrameLayout overlayFragmentLayout,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout) {
    this.rootView = rootView;
    this.appRoot = appRoot;
    this.bottomMenu = bottomMenu;
    this.layoutContainer = layoutContainer;
    this.overlayFragmentLayout = overlayFragmentLayout;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches it, so a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout appRoot = (ConstraintLayout) rootView;

      // The check order is bottom_menu, layout_container, overlayFragmentLayout, then the include.
      // If only overlayFragmentLayout were absent, the error would name it after the first two
      // lookups succeed.
      id = R.id.bottom_menu;
      BottomMenuView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.overlayFragmentLayout;
      FrameLayout overlayFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayFragmentLayout == null) {
        break missingId;
      }

      id = R.id.screen_rotation_button_layout;
      // The include is found as a plain View, because the class keeps only the binding built from
      // it.
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // Failures from binding the include's own children are not caught here and reach the caller
      // directly.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      // The root is passed twice, as the private root and as appRoot; both refer to the same view.
      return new ActivityMainBinding((ConstraintLayout) rootView, appRoot, bottomMenu,
          layoutContainer, overlayFragmentLayout, binding_screenRotationButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
