/*
 * Wraps the health buttons layout, a linear root with two text buttons, on-time and overdue, each
 * paired with an indicator view. Inflation creates the tree, and bind resolves all four children
 * by id. The holder is created only when every one of them is present, so its fields are never
 * null.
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

import com.talrivo.mobile.Elements.Dashboard.HealthButtonIndicatorView;
import com.talrivo.mobile.R;

public final class DashboardOverviewHealthButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in pairs, onTimeButton with onTimeIndicator and overdueButton with
   * overdueIndicator, matching the lookup order in bind.
   */
  @NonNull
  public final TextView onTimeButton;

  @NonNull
  public final HealthButtonIndicatorView onTimeIndicator;

  @NonNull
  public final TextView overdueButton;

  @NonNull
  public final HealthButtonIndicatorView overdueIndicator;

  private DashboardOverviewHealthButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onTimeButton, @NonNull HealthButtonIndicatorView onTimeIndicator,
      @NonNull TextView overdueButton, @NonNull HealthButtonIndicatorView overdueIndicator) {
    this.rootView = rootView;
    this.onTimeButton = onTimeButton;
    this.onTimeIndicator = onTimeIndicator;
    this.overdueButton = overdueButton;
    this.overdueIndicator = overdueIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewHealthButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout parameters are not
    // tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewHealthButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the explicit addView below does it
    // instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_overview_health_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewHealthButtonsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
      // null. For example, a missing overdueButton stops the search with id equal to
      // R.id.overdueButton, and overdueIndicator is never checked.
      id = R.id.onTimeButton;
      TextView onTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (onTimeButton == null) {
        break missingId;
      }

      id = R.id.onTimeIndicator;
      HealthButtonIndicatorView onTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onTimeIndicator == null) {
        break missingId;
      }

      id = R.id.overdueButton;
      TextView overdueButton = ViewBindings.findChildViewById(rootView, id);
      if (overdueButton == null) {
        break missingId;
      }

      id = R.id.overdueIndicator;
      HealthButtonIndicatorView overdueIndicator = ViewBindings.findChildViewById(rootView, id);
      if (overdueIndicator == null) {
        break missingId;
      }

      return new DashboardOverviewHealthButtonsBinding((LinearLayout) rootView, onTimeButton,
          onTimeIndicator, overdueButton, overdueIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
