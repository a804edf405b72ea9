/*
 * Binds the target settings layout, a LinearLayout root with an empty-state view, an included
 * hide-widget section, a text input layout and its goal edit text. inflate creates the root,
 * optionally adds it to the parent, and then calls bind. bind checks the four children in order.
 * The included section is bound through its own binding class, so callers reach its views through
 * hideWidgetLayout instead of through a plain View.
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

import com.google.android.material.textfield.TextInputEditText;
import com.talrivo.mobile.Elements.Dashboard.DashboardEmptyView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TextInputLayoutEx;

public final class NavigatorWidgetTargetSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardEmptyView emptyView;

  /**
   * Holds the nested binding object for the included section, not the section's View.
   */
  @NonNull
  public final DashboardHideWidgetLayoutBinding hideWidgetLayout;

  @NonNull
  public final TextInputLayoutEx inputLayout;

  @NonNull
  public final TextInputEditText targetGoal;

  private NavigatorWidgetTargetSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardEmptyView emptyView,
      @NonNull DashboardHideWidgetLayoutBinding hideWidgetLayout,
      @NonNull TextInputLayoutEx inputLayout, @NonNull TextInputEditText targetGoal) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.hideWidgetLayout = hideWidgetLayout;
    this.inputLayout = inputLayout;
    this.targetGoal = targetGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorWidgetTargetSettingsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorWidgetTargetSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done below so the same
    // root is bound in both cases.
    View root = inflater.inflate(R.layout.navigator_widget_target_settings_layout, parent, false);
    // Attaching calls addView on parent, so a non-null parent is needed whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorWidgetTargetSettingsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptyView;
      DashboardEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hideWidgetLayout;
      // The included section is first found as a plain View, so a missing section is reported here
      // under the hideWidgetLayout ID.
      View hideWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetLayout == null) {
        break missingId;
      }
      // The nested bind runs before input_layout is looked up, so anything it throws comes ahead
      // of the checks on the later views.
      DashboardHideWidgetLayoutBinding binding_hideWidgetLayout = DashboardHideWidgetLayoutBinding.bind(hideWidgetLayout);

      id = R.id.input_layout;
      TextInputLayoutEx inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.target_goal;
      TextInputEditText targetGoal = ViewBindings.findChildViewById(rootView, id);
      if (targetGoal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException at
      // this point.
      return new NavigatorWidgetTargetSettingsLayoutBinding((LinearLayout) rootView, emptyView,
          binding_hideWidgetLayout, inputLayout, targetGoal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
