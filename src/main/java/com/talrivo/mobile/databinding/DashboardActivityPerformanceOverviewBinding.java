/*
 * Binds the dashboard_activity_performance_overview layout, whose FrameLayout root holds a stacked
 * bar chart, an empty-state view and a column legend. inflate builds the tree and bind resolves
 * the three children in a fixed order. The root is exposed twice, through getRoot and as
 * chartClickableLayout, and both are the same object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Dashboard.ColumnsLegendView;
import com.talrivo.mobile.Elements.Dashboard.DashboardEmptyView;
import com.talrivo.mobile.Elements.Dashboard.StackedBarChartView;
import com.talrivo.mobile.R;

public final class DashboardActivityPerformanceOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout instance as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout chartClickableLayout;

  @NonNull
  public final StackedBarChartView chartView;

  @NonNull
  public final DashboardEmptyView emptyView;

  @NonNull
  public final ColumnsLegendView legendView;

  private DashboardActivityPerformanceOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chartClickableLayout, @NonNull StackedBarChartView chartView,
      @NonNull DashboardEmptyView emptyView, @NonNull ColumnsLegendView legendView) {
    this.rootView = rootView;
    this.chartClickableLayout = chartClickableLayout;
    this.chartView = chartView;
    this.emptyView = emptyView;
    this.legendView = legendView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityPerformanceOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityPerformanceOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root, not the parent, and the parent,
    // if given, only supplies layout params. Passing attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.dashboard_activity_performance_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityPerformanceOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root needs no lookup or null check; it is cast directly, so a root that is not a
      // FrameLayout throws ClassCastException here before any child is searched.
      FrameLayout chartClickableLayout = (FrameLayout) rootView;

      // Children are checked in this order, which decides which id a failure reports when several
      // are absent.
      id = R.id.chartView;
      StackedBarChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      DashboardEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.legendView;
      ColumnsLegendView legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }

      return new DashboardActivityPerformanceOverviewBinding((FrameLayout) rootView,
          chartClickableLayout, chartView, emptyView, legendView);
    }
    // Reached only through a break, so id names the child that was not found, resolved to its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
