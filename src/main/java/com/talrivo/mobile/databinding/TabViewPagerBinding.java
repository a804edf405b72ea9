/*
 * Binds tab_view_pager, a LinearLayout root over a SwipeToRefresh, a TabLayout and a
 * CustomViewPager. inflate builds the view tree and may attach it. bind then finds the three
 * children by id in order, and either constructs the binding or throws a NullPointerException
 * naming the first id not found.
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

import com.google.android.material.tabs.TabLayout;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.SwipeToRefresh;
import com.talrivo.mobile.UI.TabPager.CustomViewPager;

public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeToRefresh swipeToRefreshBase;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private TabViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeToRefresh swipeToRefreshBase, @NonNull TabLayout tabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.swipeToRefreshBase = swipeToRefreshBase;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so a caller that needs it shown must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root, which is what bind must search;
    // attaching is done afterwards only when asked.
    View root = inflater.inflate(R.layout.tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeToRefreshBase;
      // The lookup walks rootView's children, so swipeToRefreshBase must sit below the root, not
      // be the root.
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

      return new TabViewPagerBinding((LinearLayout) rootView, swipeToRefreshBase, tabLayout,
          viewPager);
    }
    // On this error path, id holds the last id assigned before the break, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
