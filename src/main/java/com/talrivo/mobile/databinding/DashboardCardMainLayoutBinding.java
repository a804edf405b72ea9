/*
 * Binds dashboard_card_main_layout, a FrameLayout holding two copies of the card layout, one under
 * backLayout and one under frontLayout. bind finds each copy by id and hands it to
 * DashboardCardLayoutBinding.bind. Each face therefore gets its own nested binding, and its
 * children are searched only inside that copy.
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

import com.talrivo.mobile.R;

public final class DashboardCardMainLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DashboardCardLayoutBinding backLayout;

  /**
   * Same FrameLayout object as the private root; bind takes it from rootView rather than looking
   * it up.
   */
  @NonNull
  public final FrameLayout cardMainLayout;

  @NonNull
  public final DashboardCardLayoutBinding frontLayout;

  private DashboardCardMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull DashboardCardLayoutBinding backLayout, @NonNull FrameLayout cardMainLayout,
      @NonNull DashboardCardLayoutBinding frontLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.cardMainLayout = cardMainLayout;
    this.frontLayout = frontLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_card_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardMainLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // Binding within backLayout keeps the nested child lookups inside this subtree, so views in
      // the front copy that share the same ids are not picked up here.
      DashboardCardLayoutBinding binding_backLayout = DashboardCardLayoutBinding.bind(backLayout);

      // A cast with no null check; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout cardMainLayout = (FrameLayout) rootView;

      id = R.id.frontLayout;
      View frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }
      DashboardCardLayoutBinding binding_frontLayout = DashboardCardLayoutBinding.bind(frontLayout);

      return new DashboardCardMainLayoutBinding((FrameLayout) rootView, binding_backLayout,
          cardMainLayout, binding_frontLayout);
    }
    // Reached only by a break, so id is backLayout or frontLayout, whichever was first absent. A
    // child missing inside either card throws from DashboardCardLayoutBinding.bind instead, naming
    // the inner id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
