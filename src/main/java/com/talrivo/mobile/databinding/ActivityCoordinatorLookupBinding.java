/*
 * Binds the activity_coordinator_lookup layout, whose root is a BaseFrameLayout containing a
 * LinearLayout container and an included rotation switch layout. bind finds the container, casts
 * the root itself for rootLayout, then finds the included view and wraps it in a
 * RotationSwitchDialogLayoutBinding. A missing child ends the lookup with an exception naming its
 * id. The inflate overloads only create the tree and pass it to bind.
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
import com.talrivo.mobile.UI.BaseFrameLayout;

public final class ActivityCoordinatorLookupBinding implements ViewBinding {
  @NonNull
  private final BaseFrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * This is the same object as rootView, filled by casting the root instead of looking up a child.
   */
  @NonNull
  public final BaseFrameLayout rootLayout;

  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  private ActivityCoordinatorLookupBinding(@NonNull BaseFrameLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull BaseFrameLayout rootLayout,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.rootLayout = rootLayout;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
  }

  @Override
  @NonNull
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoordinatorLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoordinatorLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only when requested, after inflation, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_coordinator_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoordinatorLookupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // This step sets no id, so a root that is not a BaseFrameLayout throws ClassCastException
      // instead of the missing-view error.
      BaseFrameLayout rootLayout = (BaseFrameLayout) rootView;

      id = R.id.screen_rotation_button_layout;
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass through unchanged; they are not turned into the
      // missing-view message.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      return new ActivityCoordinatorLookupBinding((BaseFrameLayout) rootView, layoutContainer,
          rootLayout, binding_screenRotationButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
