/*
 * Wraps the chart layout resource in a holder whose root is a horizontal scroll view and exposes
 * the chart view found inside it. Both inflate overloads lead into bind. bind checks that the
 * chart view exists and otherwise throws with the resource name of the missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.ChartViewLayout;

public final class DashboardOverviewChartLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChartViewLayout chartViewLayout;

  /**
   * Refers to the same object as the root, because bind casts rootView once for each field, so the
   * two can never differ.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private DashboardOverviewChartLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChartViewLayout chartViewLayout, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chartViewLayout = chartViewLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, and attaching is
    // left to the next step; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dashboard_overview_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewChartLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.chartViewLayout;
      ChartViewLayout chartViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartViewLayout == null) {
        break missingId;
      }

      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new DashboardOverviewChartLayoutBinding((HorizontalScrollView) rootView,
          chartViewLayout, scrollView);
    }
    // id still holds the lookup that failed, so the message names that view; with a single lookup
    // here it is always chartViewLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
