/*
 * Binds dashboard_chart_drag_item, a FrameLayout-rooted row with an icon, a name, a checkbox and a
 * dragView. inflate creates the tree, and bind resolves the four children in order and fails with
 * the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class DashboardChartDragItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chartIcon;

  @NonNull
  public final TextView chartName;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed only as View, so any widget class under this id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View dragView;

  private DashboardChartDragItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chartIcon, @NonNull TextView chartName, @NonNull CheckBox checkBox,
      @NonNull View dragView) {
    this.rootView = rootView;
    this.chartIcon = chartIcon;
    this.chartName = chartName;
    this.checkBox = checkBox;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardChartDragItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardChartDragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is this item, not the parent. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dashboard_chart_drag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChartDragItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves the failing one in id; with chartName
      // and dragView both absent, chartName is reported.
      id = R.id.chartIcon;
      ImageView chartIcon = ViewBindings.findChildViewById(rootView, id);
      if (chartIcon == null) {
        break missingId;
      }

      id = R.id.chartName;
      TextView chartName = ViewBindings.findChildViewById(rootView, id);
      if (chartName == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the root is of another type.
      return new DashboardChartDragItemBinding((FrameLayout) rootView, chartIcon, chartName,
          checkBox, dragView);
    }
    // getResourceName gives the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
