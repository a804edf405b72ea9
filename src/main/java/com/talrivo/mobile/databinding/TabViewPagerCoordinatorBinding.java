/*
 * Binds tab_view_pager_coordinator by inflating its views directly into a required parent, which
 * then serves as the binding root. bind looks up seven descendants in order, from appbar through
 * viewPager. It stops at the first one missing and throws a NullPointerException carrying that
 * view's resource name. bind creates no views, so it can be called on any container that already
 * holds these ids.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CoordinatorLayoutCustom;
import com.talrivo.mobile.UI.CustomAppBarLayout;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.UI.SwipeToRefresh;
import com.talrivo.mobile.UI.TabPager.CustomViewPager;

public final class TabViewPagerCoordinatorBinding implements ViewBinding {
  /**
   * Holds the container given to bind rather than a root created by this layout, hence the plain
   * View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomAppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayoutCustom mainContent;

  @NonNull
  public final CustomNestedScrollView scrollNested;

  @NonNull
  public final SwipeToRefresh swipeToRefreshBase;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private TabViewPagerCoordinatorBinding(@NonNull View rootView,
      @NonNull CustomAppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayoutCustom mainContent,
      @NonNull CustomNestedScrollView scrollNested,
      @NonNull SwipeToRefresh swipeToRefreshBase, @NonNull TabLayout tabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.mainContent = mainContent;
    this.scrollNested = scrollNested;
    this.swipeToRefreshBase = swipeToRefreshBase;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPagerCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the views are placed into it and it is
    // also what bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches when parent is non-null, so after this call the layout's
    // views are children of parent.
    inflater.inflate(R.layout.tab_view_pager_coordinator, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewPagerCoordinatorBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a break leaves it pointing at the failed id.
    int id;
    missingId: {
      id = R.id.appbar;
      CustomAppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayoutCustom mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.scrollNested;
      CustomNestedScrollView scrollNested = ViewBindings.findChildViewById(rootView, id);
      if (scrollNested == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshBase;
      SwipeToRefresh swipeToRefreshBase = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshBase == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven lookups succeeded. rootView is stored uncast, so getRoot returns the parent
      // given to inflate.
      return new TabViewPagerCoordinatorBinding(rootView, appbar, collapsingToolbar, mainContent,
          scrollNested, swipeToRefreshBase, tabLayout, viewPager);
    }
    // For example, a hierarchy lacking scrollNested passes the first three lookups and breaks with
    // id set to R.id.scrollNested, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
