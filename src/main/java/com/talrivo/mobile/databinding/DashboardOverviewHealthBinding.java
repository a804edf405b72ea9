/*
 * Wraps the health section layout, a frame root holding an analysis view, a buttons view and a
 * status view, so callers reach these three without their own lookups. Either inflate overload
 * creates the tree and passes its root to bind. bind must find all three by id beneath that root
 * before it builds the holder, and otherwise throws a NullPointerException naming the first absent
 * id.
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

import com.talrivo.mobile.Elements.Dashboard.HealthAnalysisView;
import com.talrivo.mobile.Elements.Dashboard.HealthButtonsView;
import com.talrivo.mobile.Elements.Dashboard.HealthStatusView;
import com.talrivo.mobile.R;

public final class DashboardOverviewHealthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HealthAnalysisView healthAnalysisView;

  @NonNull
  public final HealthButtonsView healthButtonsView;

  @NonNull
  public final HealthStatusView healthStatusView;

  private DashboardOverviewHealthBinding(@NonNull FrameLayout rootView,
      @NonNull HealthAnalysisView healthAnalysisView,
      @NonNull HealthButtonsView healthButtonsView, @NonNull HealthStatusView healthStatusView) {
    this.rootView = rootView;
    this.healthAnalysisView = healthAnalysisView;
    this.healthButtonsView = healthButtonsView;
    this.healthStatusView = healthStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent triggers the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_overview_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewHealthBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Order matters only for the error: if healthAnalysisView and healthStatusView are both
      // absent, the message names healthAnalysisView.
      id = R.id.healthAnalysisView;
      HealthAnalysisView healthAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (healthAnalysisView == null) {
        break missingId;
      }

      id = R.id.healthButtonsView;
      HealthButtonsView healthButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (healthButtonsView == null) {
        break missingId;
      }

      id = R.id.healthStatusView;
      HealthStatusView healthStatusView = ViewBindings.findChildViewById(rootView, id);
      if (healthStatusView == null) {
        break missingId;
      }

      return new DashboardOverviewHealthBinding((FrameLayout) rootView, healthAnalysisView,
          healthButtonsView, healthStatusView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
