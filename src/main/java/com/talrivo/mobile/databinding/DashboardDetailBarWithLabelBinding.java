/*
 * Binds dashboard_detail_bar_with_label, which pairs a BarView with a TextView under a
 * RelativeLayout root. bind checks barView first and then textView, and throws naming whichever is
 * first absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.BarView;

public final class DashboardDetailBarWithLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarView barView;

  @NonNull
  public final TextView textView;

  /**
   * Private; only bind creates instances, and only after both children were found.
   */
  private DashboardDetailBarWithLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull BarView barView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.barView = barView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardDetailBarWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardDetailBarWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own root; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dashboard_detail_bar_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDetailBarWithLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.barView;
      // A null result means no descendant has this id and takes the break. A found view that is
      // not a BarView throws ClassCastException on assignment instead.
      BarView barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is another type.
      return new DashboardDetailBarWithLabelBinding((RelativeLayout) rootView, barView, textView);
    }
    // id holds barView or textView, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
