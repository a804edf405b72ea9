/*
 * Binds a FrameLayout root holding a tab layout, a custom view pager and an included empty-state
 * layout. inflate hands the fresh root to bind, which finds each child by id in turn. For the
 * included layout, bind delegates to DashboardWidgetNoDataLayoutBinding.bind, so its views are
 * exposed through their own binding object. A missing top-level child throws before any instance
 * is built.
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

import com.google.android.material.tabs.TabLayout;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TabPager.CustomViewPager;

public final class DashboardOpenWonLostViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * A nested binding rather than a view; its root is the view found under the widgetEmptyScreen
   * id.
   */
  @NonNull
  public final DashboardWidgetNoDataLayoutBinding widgetEmptyScreen;

  private DashboardOpenWonLostViewpagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull CustomViewPager viewPager,
      @NonNull DashboardWidgetNoDataLayoutBinding widgetEmptyScreen) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.widgetEmptyScreen = widgetEmptyScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardOpenWonLostViewpagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOpenWonLostViewpagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees this layout's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dashboard_open_won_lost_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardOpenWonLostViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.widgetEmptyScreen;
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View widgetEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmptyScreen == null) {
        break missingId;
      }
      // The nested bind runs before the outer instance exists. Any exception it throws leaves this
      // method, and no outer binding is returned.
      DashboardWidgetNoDataLayoutBinding binding_widgetEmptyScreen = DashboardWidgetNoDataLayoutBinding.bind(widgetEmptyScreen);

      return new DashboardOpenWonLostViewpagerLayoutBinding((FrameLayout) rootView, tabLayout,
          viewPager, binding_widgetEmptyScreen);
    }
    // The message uses the full resource name of the first missing top-level id, here one of
    // tabLayout, viewPager or widgetEmptyScreen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
