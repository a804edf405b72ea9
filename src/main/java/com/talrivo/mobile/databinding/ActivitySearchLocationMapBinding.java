/*
 * Binds the location-search map screen. Its FrameLayout root holds an included decorated toolbar,
 * a LinearLayout, a floating location button, an included rotation-switch layout and a
 * set-location button. inflate builds the view tree and delegates to bind. bind looks up the five
 * children in a fixed order and wraps each of the two includes in its own nested binding as soon
 * as it is found. It returns an instance only when every lookup succeeds and otherwise throws
 * naming the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.mobile.R;

public final class ActivitySearchLocationMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included toolbar layout, not a View; it is created in bind from the
   * included view.
   */
  @NonNull
  public final DecoratedToolbarBinding customToolbarLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FloatingActionButton locationButton;

  @NonNull
  public final RotationSwitchDialogLayoutBinding screenRotationButtonLayout;

  @NonNull
  public final AppCompatButton setLocationButton;

  private ActivitySearchLocationMapBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedToolbarBinding customToolbarLayout, @NonNull LinearLayout linearLayout,
      @NonNull FloatingActionButton locationButton,
      @NonNull RotationSwitchDialogLayoutBinding screenRotationButtonLayout,
      @NonNull AppCompatButton setLocationButton) {
    this.rootView = rootView;
    this.customToolbarLayout = customToolbarLayout;
    this.linearLayout = linearLayout;
    this.locationButton = locationButton;
    this.screenRotationButtonLayout = screenRotationButtonLayout;
    this.setLocationButton = setLocationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the return value is the layout's own root; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLocationMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order is custom_toolbar_layout, linear_layout, location_button, the rotation
      // include, then set_location_button. With both location_button and set_location_button
      // absent, the error names location_button.
      id = R.id.custom_toolbar_layout;
      View customToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLayout == null) {
        break missingId;
      }
      // Binding runs before the remaining lookups, so a failure for a child inside the toolbar
      // include reaches the caller before later ids are checked.
      DecoratedToolbarBinding binding_customToolbarLayout = DecoratedToolbarBinding.bind(customToolbarLayout);

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.location_button;
      FloatingActionButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.screen_rotation_button_layout;
      View screenRotationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButtonLayout == null) {
        break missingId;
      }
      // Failures from the include's own bind are not caught here and reach the caller unchanged.
      RotationSwitchDialogLayoutBinding binding_screenRotationButtonLayout = RotationSwitchDialogLayoutBinding.bind(screenRotationButtonLayout);

      id = R.id.set_location_button;
      // Typed as AppCompatButton, while locationButton above is typed as a FloatingActionButton.
      AppCompatButton setLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five children are resolved; a root of another
      // class throws ClassCastException.
      return new ActivitySearchLocationMapBinding((FrameLayout) rootView, binding_customToolbarLayout,
          linearLayout, locationButton, binding_screenRotationButtonLayout, setLocationButton);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
