/*
 * Binds the look-up screen, whose root is a BaseFrameLayout holding a main LinearLayout and an
 * included rotation-switch layout. The root is stored twice: privately for getRoot and publicly as
 * rootLayout. inflate builds the view tree and delegates to bind, which resolves the children,
 * wraps the include in its own binding, and either returns the instance or throws naming the first
 * missing id.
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

public final class ActivityLookUpBinding implements ViewBinding {
  @NonNull
  private final BaseFrameLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final BaseFrameLayout rootLayout;

  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  private ActivityLookUpBinding(@NonNull BaseFrameLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull BaseFrameLayout rootLayout,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.rootLayout = rootLayout;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
  }

  @Override
  @NonNull
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_look_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a missing main_container is reported even when the include is also
      // absent.
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by cast. Because the cast sits between the two
      // lookups, a root of the wrong class throws ClassCastException only after main_container was
      // found, and before the include is checked.
      BaseFrameLayout rootLayout = (BaseFrameLayout) rootView;

      id = R.id.screen_rotation_button_layout;
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // Binding the include's own children is delegated, and any failure there passes straight to
      // the caller.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      return new ActivityLookUpBinding((BaseFrameLayout) rootView, mainContainer, rootLayout,
          binding_screenRotationButtonLayout);
    }
    // Reached only by a break, with id still holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
