/*
 * Binds dashboard_health_setting, a LinearLayout with a title, two LeftTextRightCheckBoxView rows
 * and an included hide-widget section. bind resolves the four children in order and wraps
 * hideWidgetLayout in a DashboardHideWidgetLayoutBinding. Its container, textIcon and view3 are
 * then reached through that nested binding.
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

public final class DashboardHealthSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LeftTextRightCheckBoxView activitiesCheckbox;

  /**
   * Nested binding over the included section; the section's own view is
   * hideWidgetLayout.getRoot().
   */
  @NonNull
  public final DashboardHideWidgetLayoutBinding hideWidgetLayout;

  @NonNull
  public final LeftTextRightCheckBoxView opptiesCheckbox;

  @NonNull
  public final TextView title;

  private DashboardHealthSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LeftTextRightCheckBoxView activitiesCheckbox,
      @NonNull DashboardHideWidgetLayoutBinding hideWidgetLayout,
      @NonNull LeftTextRightCheckBoxView opptiesCheckbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.activitiesCheckbox = activitiesCheckbox;
    this.hideWidgetLayout = hideWidgetLayout;
    this.opptiesCheckbox = opptiesCheckbox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this layout rather than the parent. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_health_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHealthSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.activitiesCheckbox;
      LeftTextRightCheckBoxView activitiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activitiesCheckbox == null) {
        break missingId;
      }

      id = R.id.hideWidgetLayout;
      // Fetched as a plain View and passed to the nested bind, which searches only inside it.
      View hideWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideWidgetLayout == null) {
        break missingId;
      }
      // If this nested bind throws for a missing inner view, opptiesCheckbox and title are never
      // checked, and the exception comes from DashboardHideWidgetLayoutBinding with its own id.
      DashboardHideWidgetLayoutBinding binding_hideWidgetLayout = DashboardHideWidgetLayoutBinding.bind(hideWidgetLayout);

      id = R.id.opptiesCheckbox;
      LeftTextRightCheckBoxView opptiesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (opptiesCheckbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DashboardHealthSettingBinding((LinearLayout) rootView, activitiesCheckbox,
          binding_hideWidgetLayout, opptiesCheckbox, title);
    }
    // id names the first absent of activitiesCheckbox, hideWidgetLayout, opptiesCheckbox or title,
    // as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
