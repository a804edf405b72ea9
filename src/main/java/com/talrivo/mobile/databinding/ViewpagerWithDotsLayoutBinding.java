/*
 * Binds a ConstraintLayout root that holds a CustomViewPager and a TabDotsView. bind looks both up
 * by id, pager first, and returns a binding only when both exist; otherwise it throws with the
 * name of the first missing id. The inflate overloads only create the view and delegate to bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Fragments.Voyager.View.TabDotsView;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.TabPager.CustomViewPager;

public final class ViewpagerWithDotsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewPager layoutViewPager;

  @NonNull
  public final TabDotsView tabDotsView;

  private ViewpagerWithDotsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewPager layoutViewPager, @NonNull TabDotsView tabDotsView) {
    this.rootView = rootView;
    this.layoutViewPager = layoutViewPager;
    this.tabDotsView = tabDotsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerWithDotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerWithDotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects.
    // Attaching to parent follows only on request.
    View root = inflater.inflate(R.layout.viewpager_with_dots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerWithDotsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error text: if both views are absent the message names
    // layoutViewPager, since the break happens at the first miss.
    missingId: {
      id = R.id.layoutViewPager;
      CustomViewPager layoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPager == null) {
        break missingId;
      }

      id = R.id.tabDotsView;
      TabDotsView tabDotsView = ViewBindings.findChildViewById(rootView, id);
      if (tabDotsView == null) {
        break missingId;
      }

      return new ViewpagerWithDotsLayoutBinding((ConstraintLayout) rootView, layoutViewPager,
          tabDotsView);
    }
    // The resource name is looked up only on this failure path, so successful binds do no resource
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
