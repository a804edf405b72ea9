/*
 * Binds fragment_dashboard: a LinearLayout root holding the container, the
 * DashboardCollapsibleFilter, the CustomNestedScrollView and two included layouts. bind resolves
 * the five ids in order. For the toolbar and empty-list includes, it wraps the found view in
 * DecoratedToolbarBindingBinding and EmptyListLayoutBinding by calling their bind methods. All
 * lookups must succeed before the binding exists, and inflate ends in that same bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Filter.DashboardCollapsibleFilter;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

/**
 * Binds fragment_dashboard: filter or profile toolbar of the dashboard and home screens, their
 * scrolling card container and the empty-list layout.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DecoratedToolbarBindingBinding customToolbarLayout;

  @NonNull
  public final DashboardCollapsibleFilter dashboardFilter;

  @NonNull
  public final EmptyListLayoutBinding emptyListLayout;

  @NonNull
  public final CustomNestedScrollView overviewScrollContainer;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull DecoratedToolbarBindingBinding customToolbarLayout,
      @NonNull DashboardCollapsibleFilter dashboardFilter,
      @NonNull EmptyListLayoutBinding emptyListLayout,
      @NonNull CustomNestedScrollView overviewScrollContainer) {
    this.rootView = rootView;
    this.container = container;
    this.customToolbarLayout = customToolbarLayout;
    this.dashboardFilter = dashboardFilter;
    this.emptyListLayout = emptyListLayout;
    this.overviewScrollContainer = overviewScrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. With attachToParent true and a null
    // parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_layout;
      // Found as a plain View because it is an include root; its typed children come from the
      // nested binding built next.
      View customToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarLayout == null) {
        break missingId;
      }
      // This nested bind checks the toolbar's own views and can throw before the dashboard filter
      // is even looked up.
      DecoratedToolbarBindingBinding binding_customToolbarLayout = DecoratedToolbarBindingBinding.bind(customToolbarLayout);

      id = R.id.dashboard_filter;
      DashboardCollapsibleFilter dashboardFilter = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFilter == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      View emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }
      // The empty-list binding is stored rather than its root view, so callers reach its inner
      // views through the emptyListLayout field.
      EmptyListLayoutBinding binding_emptyListLayout = EmptyListLayoutBinding.bind(emptyListLayout);

      id = R.id.overview_scroll_container;
      CustomNestedScrollView overviewScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewScrollContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast. The two includes are passed as their
      // bindings and the other three as views.
      return new FragmentDashboardBinding((LinearLayout) rootView, container,
          binding_customToolbarLayout, dashboardFilter, binding_emptyListLayout,
          overviewScrollContainer);
    }
    // If overview_scroll_container is the only missing id, the message ends in
    // com.talrivo.mobile:id/overview_scroll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
