/*
 * Wraps the dashboard_trend_setting layout in typed fields: a LinearLayout root holding a title,
 * three LeftTextRightCheckBoxView rows and a nested hide-widget layout. Both inflate overloads end
 * in bind, and bind can also be called on a view that already exists. bind looks up each child by
 * id in a fixed order and throws a NullPointerException naming the first one it cannot find, so a
 * returned instance has every field set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView;

public final class DashboardTrendSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LeftTextRightCheckBoxView firstCheckBox;

  /**
   * Held as a binding rather than a View because the child with this id is an included layout,
   * whose own children DashboardHideWidgetLayoutBinding resolves.
   */
  @NonNull
  public final DashboardHideWidgetLayoutBinding hideWidgetLayout;

  @NonNull
  public final LeftTextRightCheckBoxView secondCheckBox;

  @NonNull
  public final LeftTextRightCheckBoxView thirdCheckbox;

  @NonNull
  public final TextView title;

  private DashboardTrendSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LeftTextRightCheckBoxView firstCheckBox,
      @NonNull DashboardHideWidgetLayoutBinding hideWidgetLayout,
      @NonNull LeftTextRightCheckBoxView secondCheckBox,
      @NonNull LeftTextRightCheckBoxView thirdCheckbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.hideWidgetLayout = hideWidgetLayout;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckbox = thirdCheckbox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTrendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTrendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the inflater can build layout parameters
    // from it without adding the view. The view is added below only when asked, and bind runs on
    // the root either way.
    View root = inflater.inflate(R.layout.dashboard_trend_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTrendSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.firstCheckBox;
      LeftTextRightCheckBoxView firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.hideWidgetLayout;
      View hideWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetLayout == null) {
        break missingId;
      }
      // Binding the nested layout can throw on its own if one of its children is missing, before
      // the remaining ids here are checked.
      DashboardHideWidgetLayoutBinding binding_hideWidgetLayout = DashboardHideWidgetLayoutBinding.bind(hideWidgetLayout);

      id = R.id.secondCheckBox;
      LeftTextRightCheckBoxView secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.thirdCheckbox;
      LeftTextRightCheckBoxView thirdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DashboardTrendSettingBinding((LinearLayout) rootView, firstCheckBox,
          binding_hideWidgetLayout, secondCheckBox, thirdCheckbox, title);
    }
    // Reached only by a break, so id holds the first id that failed. For example, if the first two
    // checks pass and secondCheckBox is absent, id is R.id.secondCheckBox and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
