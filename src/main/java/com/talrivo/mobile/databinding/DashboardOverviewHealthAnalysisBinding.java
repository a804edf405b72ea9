/*
 * Wraps the health analysis layout, a linear root holding a bar view and two text views, and gives
 * callers direct references to them. inflate builds the view tree and then calls bind. bind looks
 * up each child by id and refuses to build the holder if any of them is absent.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.BarView;

public final class DashboardOverviewHealthAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarView barView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private DashboardOverviewHealthAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull BarView barView, @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.barView = barView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOverviewHealthAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOverviewHealthAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; passing true
    // with a null parent throws when addView is reached.
    View root = inflater.inflate(R.layout.dashboard_overview_health_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOverviewHealthAnalysisBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups run barView, leftText, rightText in that order. The first one that comes back null
      // stops the rest, so only that id is reported even if later ones are also missing.
      id = R.id.barView;
      BarView barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after all three
      // children were found.
      return new DashboardOverviewHealthAnalysisBinding((LinearLayout) rootView, barView, leftText,
          rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
