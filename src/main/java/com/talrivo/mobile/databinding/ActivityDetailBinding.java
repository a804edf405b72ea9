/*
 * Binds the activity_detail layout, whose root is a CoordinatorLayout holding a BaseLinearLayout,
 * main and sticky LinearLayout containers and an included rotation switch layout. bind looks up
 * the children by id in field order and casts the root itself for coordinatorLayout. It wraps the
 * included view in a RotationSwitchDialogLayoutBinding. The first child not found ends the lookup
 * with a NullPointerException naming its resource; inflate only creates the tree and passes it to
 * bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.BaseLinearLayout;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BaseLinearLayout appRoot;

  /**
   * This is the same object as rootView, taken by casting the root instead of searching by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  @NonNull
  public final LinearLayout stickyContainer;

  private ActivityDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull BaseLinearLayout appRoot,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout mainContainer,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout,
      @NonNull LinearLayout stickyContainer) {
    this.rootView = rootView;
    this.appRoot = appRoot;
    this.coordinatorLayout = coordinatorLayout;
    this.mainContainer = mainContainer;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
    this.stickyContainer = stickyContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent is done below, only when requested, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.appRoot;
      BaseLinearLayout appRoot = ViewBindings.findChildViewById(rootView, id);
      if (appRoot == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, before
      // main_container is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.screen_rotation_button_layout;
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // The nested binding is built before stickyContainer is checked, so a missing
      // stickyContainer still fails after this nested bind has run.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      id = R.id.stickyContainer;
      LinearLayout stickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyContainer == null) {
        break missingId;
      }

      return new ActivityDetailBinding((CoordinatorLayout) rootView, appRoot, coordinatorLayout,
          mainContainer, binding_screenRotationButtonLayout, stickyContainer);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
