/*
 * Binds the navigator_activities_setting layout, a ConstraintLayout root holding three
 * LeftTextRightCheckBoxView rows, a RoundedToggleButtons view, a ConstraintLayout container and an
 * included sub-layout. hideWidgetLayout is a nested DashboardHideWidgetLayoutBinding rather than a
 * View: bind finds the included view by ID and passes it to that class's bind. inflate creates the
 * tree and delegates to bind, which checks all six IDs in a fixed order before constructing the
 * instance.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons;
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView;

public final class NavigatorActivitiesSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftTextRightCheckBoxView appointmentsCheckbox;

  /**
   * Holds a binding object for the included layout rather than a View, built from the view found
   * under R.id.hideWidgetLayout.
   */
  @NonNull
  public final DashboardHideWidgetLayoutBinding hideWidgetLayout;

  @NonNull
  public final RoundedToggleButtons numberOfItemsButtons;

  /**
   * A ConstraintLayout child found by ID, separate from the root ConstraintLayout returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout numberOfItemsContainer;

  @NonNull
  public final LeftTextRightCheckBoxView opportunitiesCheckbox;

  @NonNull
  public final LeftTextRightCheckBoxView tasksCheckbox;

  private NavigatorActivitiesSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftTextRightCheckBoxView appointmentsCheckbox,
      @NonNull DashboardHideWidgetLayoutBinding hideWidgetLayout,
      @NonNull RoundedToggleButtons numberOfItemsButtons,
      @NonNull ConstraintLayout numberOfItemsContainer,
      @NonNull LeftTextRightCheckBoxView opportunitiesCheckbox,
      @NonNull LeftTextRightCheckBoxView tasksCheckbox) {
    this.rootView = rootView;
    this.appointmentsCheckbox = appointmentsCheckbox;
    this.hideWidgetLayout = hideWidgetLayout;
    this.numberOfItemsButtons = numberOfItemsButtons;
    this.numberOfItemsContainer = numberOfItemsContainer;
    this.opportunitiesCheckbox = opportunitiesCheckbox;
    this.tasksCheckbox = tasksCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorActivitiesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorActivitiesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigator_activities_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorActivitiesSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appointmentsCheckbox;
      LeftTextRightCheckBoxView appointmentsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsCheckbox == null) {
        break missingId;
      }

      id = R.id.hideWidgetLayout;
      // The included layout is found as a plain View first so that its absence is reported by this
      // method's own check before the nested bind runs.
      View hideWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining IDs are checked, and id is not
      // changed by it; any exception it throws propagates directly instead of going through this
      // block's missing-view path.
      DashboardHideWidgetLayoutBinding binding_hideWidgetLayout = DashboardHideWidgetLayoutBinding.bind(hideWidgetLayout);

      id = R.id.numberOfItemsButtons;
      RoundedToggleButtons numberOfItemsButtons = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItemsButtons == null) {
        break missingId;
      }

      id = R.id.numberOfItemsContainer;
      ConstraintLayout numberOfItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItemsContainer == null) {
        break missingId;
      }

      id = R.id.opportunitiesCheckbox;
      LeftTextRightCheckBoxView opportunitiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesCheckbox == null) {
        break missingId;
      }

      id = R.id.tasksCheckbox;
      LeftTextRightCheckBoxView tasksCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tasksCheckbox == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to ConstraintLayout, and the
      // nested binding is passed in place of the raw included view.
      return new NavigatorActivitiesSettingBinding((ConstraintLayout) rootView,
          appointmentsCheckbox, binding_hideWidgetLayout, numberOfItemsButtons,
          numberOfItemsContainer, opportunitiesCheckbox, tasksCheckbox);
    }
    // id still holds the ID of the failed lookup, for example R.id.numberOfItemsContainer when
    // only that container is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
