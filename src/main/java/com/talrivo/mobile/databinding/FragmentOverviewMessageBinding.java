/*
 * Binds the fragment_overview_message layout, whose FrameLayout root holds an AddComment view, an
 * element container, a custom scroll view and a progress sub-layout. bind searches for four child
 * ids in turn and exposes the root a second time as horizontalSwipeFrameLayout. It wraps the
 * progress view in ProgressLayerBinding. It throws a NullPointerException naming the first id it
 * cannot find; otherwise the constructor stores every reference once.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

public final class FragmentOverviewMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddComment addCommentElement;

  @NonNull
  public final LinearLayout elementContainer;

  /**
   * Same object as rootView, filled in bind by a cast rather than a search.
   */
  @NonNull
  public final FrameLayout horizontalSwipeFrameLayout;

  @NonNull
  public final CustomNestedScrollView overviewScrollContainer;

  /**
   * Nested binding for the view found under progressLayout.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  private FragmentOverviewMessageBinding(@NonNull FrameLayout rootView,
      @NonNull AddComment addCommentElement, @NonNull LinearLayout elementContainer,
      @NonNull FrameLayout horizontalSwipeFrameLayout,
      @NonNull CustomNestedScrollView overviewScrollContainer,
      @NonNull ProgressLayerBinding progressLayout) {
    this.rootView = rootView;
    this.addCommentElement = addCommentElement;
    this.elementContainer = elementContainer;
    this.horizontalSwipeFrameLayout = horizontalSwipeFrameLayout;
    this.overviewScrollContainer = overviewScrollContainer;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; addView below attaches when requested, and bind then
    // runs on the same view either way.
    View root = inflater.inflate(R.layout.fragment_overview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewMessageBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so after a break it names the missing view.
    int id;
    // A failed lookup breaks out here, skipping the constructor and reaching the exception code
    // with id still set.
    missingId: {
      id = R.id.add_comment_element;
      // The search covers only the descendants of rootView, so a root that is not a ViewGroup
      // fails at this first check.
      AddComment addCommentElement = ViewBindings.findChildViewById(rootView, id);
      if (addCommentElement == null) {
        break missingId;
      }

      id = R.id.element_container;
      LinearLayout elementContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementContainer == null) {
        break missingId;
      }

      // The child search never inspects rootView itself, so the top view is taken by cast. A
      // ViewGroup root of another class, with both earlier views present, fails here with
      // ClassCastException.
      FrameLayout horizontalSwipeFrameLayout = (FrameLayout) rootView;

      id = R.id.overview_scroll_container;
      CustomNestedScrollView overviewScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewScrollContainer == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      // Reached only when all four searches succeed; rootView appears twice, as the private root
      // and as horizontalSwipeFrameLayout.
      return new FragmentOverviewMessageBinding((FrameLayout) rootView, addCommentElement,
          elementContainer, horizontalSwipeFrameLayout, overviewScrollContainer,
          binding_progressLayout);
    }
    // For example, a missing add_comment_element gives a message ending in id/add_comment_element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
