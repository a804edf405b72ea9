/*
 * Binds the health status layout, which is inflated straight into a container the caller supplies
 * rather than into a root of its own. inflate adds the layout's children to the parent and then
 * binds the parent itself, so getRoot returns that container. bind requires the heart, text and
 * wheel views to be found beneath it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Dashboard.HealthHeartView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.WheelView.WheelView;

public final class DashboardOverviewHealthStatusBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HealthHeartView heartView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WheelView wheelView;

  private DashboardOverviewHealthStatusBinding(@NonNull View rootView,
      @NonNull HealthHeartView heartView, @NonNull TextView textView,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.heartView = heartView;
    this.textView = textView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewHealthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, because the two-argument inflate attaches the
    // layout's children to parent and bind then searches parent. A null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dashboard_overview_health_status, parent);
    return bind(parent);
  }

  @NonNull
  public static DashboardOverviewHealthStatusBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.heartView;
      HealthHeartView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new DashboardOverviewHealthStatusBinding(rootView, heartView, textView, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
