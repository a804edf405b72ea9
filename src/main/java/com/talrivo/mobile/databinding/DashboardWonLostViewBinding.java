/*
 * Binds the dashboard_won_lost_view layout, a RelativeLayout holding a divider between a left and
 * a right OpptyValueView. inflate produces the tree and delegates to bind. bind looks up divider,
 * leftValueView and rightValueView in that order and stops at the first missing one with a
 * NullPointerException carrying its resource name.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboards.OpptyValueView;

public final class DashboardWonLostViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View; bind only checks that a view with this id exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final OpptyValueView leftValueView;

  @NonNull
  public final OpptyValueView rightValueView;

  private DashboardWonLostViewBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull OpptyValueView leftValueView, @NonNull OpptyValueView rightValueView) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftValueView = leftValueView;
    this.rightValueView = rightValueView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWonLostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWonLostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_won_lost_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWonLostViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftValueView;
      OpptyValueView leftValueView = ViewBindings.findChildViewById(rootView, id);
      if (leftValueView == null) {
        break missingId;
      }

      id = R.id.rightValueView;
      OpptyValueView rightValueView = ViewBindings.findChildViewById(rootView, id);
      if (rightValueView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all three children were found.
      return new DashboardWonLostViewBinding((RelativeLayout) rootView, divider, leftValueView,
          rightValueView);
    }
    // For example, if divider and leftValueView resolve but rightValueView does not, id still
    // holds R.id.rightValueView and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
