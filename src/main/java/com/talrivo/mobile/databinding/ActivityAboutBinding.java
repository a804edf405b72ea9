/*
 * Binds the activity_about layout: a FrameLayout root with an about container, a bottom navigation
 * bar, a linear layout and an included rotation switch layout. bind searches for each child by id
 * in field order and throws with the resource name of the first absent one. Before building this
 * object, it wraps the included layout's view in its own RotationSwitchDialogLayoutBinding. The
 * inflate overloads only create the view tree and delegate to bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrivo.mobile.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aboutContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This field holds a nested binding, not a view; reach the included layout's children through
   * it.
   */
  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  private ActivityAboutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aboutContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout linearLayout,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout) {
    this.rootView = rootView;
    this.aboutContainer = aboutContainer;
    this.bottomNavigation = bottomNavigation;
    this.linearLayout = linearLayout;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.about_container;
      FrameLayout aboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.screen_rotation_button_layout;
      // This view is found as a plain View and handed to RotationSwitchDialogLayoutBinding.bind.
      // Any exception from that call passes straight through, because it is outside the missingId
      // reporting.
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityAboutBinding((FrameLayout) rootView, aboutContainer, bottomNavigation,
          linearLayout, binding_screenRotationButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
