/*
 * Binds the views of the fragment_dashboard_performance_detail layout to typed final fields so a
 * fragment can reach them without repeated lookups. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout and passes its root to bind. bind can also be
 * called directly on a view already inflated from that layout. bind looks up each of the seven
 * required children by id in a fixed order and either builds the binding or throws on the first
 * one missing, so a returned binding holds no null view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Dashboard.ActivityPerformanceConstraintLayout;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.ActivityPerformanceChartScrollView;
import com.talrivo.mobile.UI.Dashboards.ActivityPerformanceEntityScrollView;
import com.talrivo.mobile.UI.Dashboards.ActivityPerformanceYAxisView;

public final class FragmentDashboardPerformanceDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, already typed as the custom constraint layout so
   * callers need no cast.
   */
  @NonNull
  private final ActivityPerformanceConstraintLayout rootView;

  @NonNull
  public final ActivityPerformanceChartScrollView chartScrollView;

  @NonNull
  public final ActivityPerformanceEntityScrollView entityView;

  @NonNull
  public final LinearLayout periodEntityLayout;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * yAxisMovableView and yAxisView share a type but come from different ids, so each field refers
   * to its own view.
   */
  @NonNull
  public final ActivityPerformanceYAxisView yAxisMovableView;

  @NonNull
  public final ActivityPerformanceYAxisView yAxisView;

  private FragmentDashboardPerformanceDetailBinding(
      @NonNull ActivityPerformanceConstraintLayout rootView,
      @NonNull ActivityPerformanceChartScrollView chartScrollView,
      @NonNull ActivityPerformanceEntityScrollView entityView,
      @NonNull LinearLayout periodEntityLayout, @NonNull TextView periodText,
      @NonNull ProgressBar progressBar, @NonNull ActivityPerformanceYAxisView yAxisMovableView,
      @NonNull ActivityPerformanceYAxisView yAxisView) {
    this.rootView = rootView;
    this.chartScrollView = chartScrollView;
    this.entityView = entityView;
    this.periodEntityLayout = periodEntityLayout;
    this.periodText = periodText;
    this.progressBar = progressBar;
    this.yAxisMovableView = yAxisMovableView;
    this.yAxisView = yAxisView;
  }

  @Override
  @NonNull
  public ActivityPerformanceConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardPerformanceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardPerformanceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attachment
    // stays false and is done by addView below. With attachToRoot false the inflater returns the
    // layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_dashboard_performance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardPerformanceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still names the missing view. Example: if chartScrollView is found
    // but entityView is not, id is left equal to R.id.entityView and the message below names that
    // resource.
    missingId: {
      id = R.id.chartScrollView;
      ActivityPerformanceChartScrollView chartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chartScrollView == null) {
        break missingId;
      }

      id = R.id.entityView;
      ActivityPerformanceEntityScrollView entityView = ViewBindings.findChildViewById(rootView, id);
      if (entityView == null) {
        break missingId;
      }

      id = R.id.periodEntityLayout;
      LinearLayout periodEntityLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodEntityLayout == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.yAxisMovableView;
      ActivityPerformanceYAxisView yAxisMovableView = ViewBindings.findChildViewById(rootView, id);
      if (yAxisMovableView == null) {
        break missingId;
      }

      id = R.id.yAxisView;
      ActivityPerformanceYAxisView yAxisView = ViewBindings.findChildViewById(rootView, id);
      if (yAxisView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast assumes rootView is the layout's
      // root; a view of another type fails here with ClassCastException.
      return new FragmentDashboardPerformanceDetailBinding((ActivityPerformanceConstraintLayout) rootView,
          chartScrollView, entityView, periodEntityLayout, periodText, progressBar,
          yAxisMovableView, yAxisView);
    }
    // Only the first missing view in the order above is reported, because later lookups are
    // skipped. The numeric id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
