/*
 * Binds a round button made of a FloatingActionButton and a TextView under a FrameLayout root.
 * Both inflate overloads reach bind, which requires both children and reports the first one
 * missing by its id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.mobile.R;

public final class CircleButtonWithFontIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The icon is held by a TextView rather than an ImageView.
   */
  @NonNull
  public final TextView circleButtonIcon;

  @NonNull
  public final FloatingActionButton customCircleButton;

  private CircleButtonWithFontIconBinding(@NonNull FrameLayout rootView,
      @NonNull TextView circleButtonIcon, @NonNull FloatingActionButton customCircleButton) {
    this.rootView = rootView;
    this.circleButtonIcon = circleButtonIcon;
    this.customCircleButton = customCircleButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleButtonWithFontIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleButtonWithFontIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the FrameLayout root is returned; addView attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.circle_button_with_font_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleButtonWithFontIconBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked before the button, so if both are missing, the error names circle_button_icon.
      id = R.id.circle_button_icon;
      TextView circleButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleButtonIcon == null) {
        break missingId;
      }

      id = R.id.custom_circle_button;
      FloatingActionButton customCircleButton = ViewBindings.findChildViewById(rootView, id);
      if (customCircleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new CircleButtonWithFontIconBinding((FrameLayout) rootView, circleButtonIcon,
          customCircleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
