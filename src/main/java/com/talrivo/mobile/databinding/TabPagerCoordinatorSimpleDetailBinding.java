/*
 * Binds tab_pager_coordinator_simple_detail, whose views are inflated straight into a
 * caller-supplied parent, so that parent becomes the binding root. bind then resolves ten required
 * descendants in a fixed order, from addCommentElement through viewPager. The first lookup that
 * returns null stops the chain and becomes a NullPointerException naming that id; otherwise all
 * ten views go to the private constructor.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.Elements.Details.Overview.Header.EntityDetailHeader;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CoordinatorLayoutCustom;
import com.talrivo.mobile.UI.CustomAppBarLayout;
import com.talrivo.mobile.UI.DetailBottomActionMenu;
import com.talrivo.mobile.UI.TabPager.CustomViewPager;

public final class TabPagerCoordinatorSimpleDetailBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container was passed to bind, normally the
   * parent given to inflate, and not a root created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AddComment addCommentElement;

  @NonNull
  public final CustomAppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DetailBottomActionMenu detailBottomMenu;

  @NonNull
  public final EntityDetailHeader entityDetailHeader;

  @NonNull
  public final CoordinatorLayoutCustom mainContent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private TabPagerCoordinatorSimpleDetailBinding(@NonNull View rootView,
      @NonNull AddComment addCommentElement, @NonNull CustomAppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull DetailBottomActionMenu detailBottomMenu,
      @NonNull EntityDetailHeader entityDetailHeader,
      @NonNull CoordinatorLayoutCustom mainContent, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout shadowView, @NonNull TabLayout tabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.addCommentElement = addCommentElement;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.detailBottomMenu = detailBottomMenu;
    this.entityDetailHeader = entityDetailHeader;
    this.mainContent = mainContent;
    this.relativeLayout = relativeLayout;
    this.shadowView = shadowView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerCoordinatorSimpleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent must be non-null: the layout's views are attached to it and bind then searches it, so
    // without a parent there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
    // views to parent. The returned view is ignored and parent is searched instead.
    inflater.inflate(R.layout.tab_pager_coordinator_simple_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static TabPagerCoordinatorSimpleDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed, and the error message can name that view.
    int id;
    missingId: {
      id = R.id.add_comment_element;
      // findChildViewById runs findViewById on each child of rootView in turn and returns the
      // first match. It returns null if rootView is not a ViewGroup, and it never matches rootView
      // itself.
      AddComment addCommentElement = ViewBindings.findChildViewById(rootView, id);
      if (addCommentElement == null) {
        break missingId;
      }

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

      id = R.id.detailBottomMenu;
      DetailBottomActionMenu detailBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomMenu == null) {
        break missingId;
      }

      id = R.id.entityDetailHeader;
      EntityDetailHeader entityDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeader == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayoutCustom mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.shadowView;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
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

      // Reached only when all ten lookups succeeded. rootView is passed uncast, so any ViewGroup
      // holding these ids is accepted.
      return new TabPagerCoordinatorSimpleDetailBinding(rootView, addCommentElement, appbar,
          collapsingToolbar, detailBottomMenu, entityDetailHeader, mainContent, relativeLayout,
          shadowView, tabLayout, viewPager);
    }
    // getResourceName gives the full package:id/name form. For example, it names appbar when the
    // appbar lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
