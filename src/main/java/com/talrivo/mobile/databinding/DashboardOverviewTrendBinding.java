/*
 * Wraps the trend section layout, a linear root holding a chart view, a text view, a linear layout
 * and three legend views. Inflation produces the tree, and bind resolves six children by id in a
 * fixed order. It stops at the first one missing and throws a NullPointerException with that
 * view's resource name. mainContainer is not looked up: it is the root itself, so getRoot and
 * mainContainer return the same object.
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

import com.talrivo.mobile.Elements.Dashboard.ChartView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboard.DashboardLegendView;

public final class DashboardOverviewTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final DashboardLegendView legendBalanced;

  /**
   * Looked up as a child of the root, unlike mainContainer. The three legend views are bound as
   * separate fields, and bind does not check whether they sit inside this layout.
   */
  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final DashboardLegendView legendRanked;

  @NonNull
  public final DashboardLegendView legendWeighted;

  @NonNull
  public final LinearLayout mainContainer;

  private DashboardOverviewTrendBinding(@NonNull LinearLayout rootView,
      @NonNull ChartView chartView, @NonNull TextView emptyText,
      @NonNull DashboardLegendView legendBalanced, @NonNull LinearLayout legendLayout,
      @NonNull DashboardLegendView legendRanked, @NonNull DashboardLegendView legendWeighted,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.emptyText = emptyText;
    this.legendBalanced = legendBalanced;
    this.legendLayout = legendLayout;
    this.legendRanked = legendRanked;
    this.legendWeighted = legendWeighted;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached, with no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, and true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.dashboard_overview_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewTrendBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // The six lookups go in alphabetical id order. For example, if legendLayout and
      // legendWeighted are both absent, the break after legendLayout leaves id at
      // R.id.legendLayout and legendWeighted is never searched.
      id = R.id.chartView;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.legendBalanced;
      DashboardLegendView legendBalanced = ViewBindings.findChildViewById(rootView, id);
      if (legendBalanced == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.legendRanked;
      DashboardLegendView legendRanked = ViewBindings.findChildViewById(rootView, id);
      if (legendRanked == null) {
        break missingId;
      }

      id = R.id.legendWeighted;
      DashboardLegendView legendWeighted = ViewBindings.findChildViewById(rootView, id);
      if (legendWeighted == null) {
        break missingId;
      }

      // No lookup is needed, because the root is cast and stored twice, once as rootView and once
      // as mainContainer; a root that is not a LinearLayout fails with a ClassCastException here.
      LinearLayout mainContainer = (LinearLayout) rootView;

      return new DashboardOverviewTrendBinding((LinearLayout) rootView, chartView, emptyText,
          legendBalanced, legendLayout, legendRanked, legendWeighted, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
