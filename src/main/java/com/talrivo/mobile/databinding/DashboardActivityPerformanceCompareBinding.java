/*
 * Holds typed references to the views of the dashboard_activity_performance_compare layout: a
 * chart, an empty-state view and two legend views inside a legend container, under a FrameLayout
 * root. Either inflate overload builds the view tree and passes it to bind, which resolves each
 * child by id and fails fast when one is absent. Once built, an instance only hands back those
 * same view objects.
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

import com.talrivo.mobile.Elements.Dashboard.ChartView;
import com.talrivo.mobile.Elements.Dashboard.DashboardEmptyView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboard.DashboardLegendView;

public final class DashboardActivityPerformanceCompareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final DashboardEmptyView emptyView;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final DashboardLegendView legendText1;

  @NonNull
  public final DashboardLegendView legendText2;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * child was found non-null.
   */
  private DashboardActivityPerformanceCompareBinding(@NonNull FrameLayout rootView,
      @NonNull ChartView chartView, @NonNull DashboardEmptyView emptyView,
      @NonNull LinearLayout legendLayout, @NonNull DashboardLegendView legendText1,
      @NonNull DashboardLegendView legendText2) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.emptyView = emptyView;
    this.legendLayout = legendLayout;
    this.legendText1 = legendText1;
    this.legendText2 = legendText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityPerformanceCompareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityPerformanceCompareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root pointing at the inflated layout rather than at the parent, and
    // any parent given only supplies layout params. Attaching happens below, so parent must be
    // non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.dashboard_activity_performance_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityPerformanceCompareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; if
      // emptyView and legendText2 are both absent, the message names emptyView.
      id = R.id.chartView;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      DashboardEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.legendText1;
      DashboardLegendView legendText1 = ViewBindings.findChildViewById(rootView, id);
      if (legendText1 == null) {
        break missingId;
      }

      id = R.id.legendText2;
      DashboardLegendView legendText2 = ViewBindings.findChildViewById(rootView, id);
      if (legendText2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DashboardActivityPerformanceCompareBinding((FrameLayout) rootView, chartView,
          emptyView, legendLayout, legendText1, legendText2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
