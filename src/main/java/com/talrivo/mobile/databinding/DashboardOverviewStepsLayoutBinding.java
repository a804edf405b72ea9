/*
 * Wraps the steps layout, whose root is a LinearLayout with no children bound by id. bind only
 * checks for null and casts, so both fields end up referring to the one root view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class DashboardOverviewStepsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns both from the one cast, so they cannot diverge.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private DashboardOverviewStepsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewStepsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewStepsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_overview_steps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewStepsLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, null is the only check bind makes, and it throws with the message
    // "rootView"; a root that is not a LinearLayout fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout linearLayout = (LinearLayout) rootView;

    return new DashboardOverviewStepsLayoutBinding((LinearLayout) rootView, linearLayout);
  }
}
