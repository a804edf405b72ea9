/*
 * Binds fragment_tab_comments: a CustomRecyclerView in a FrameLayout container, a fast-scroller
 * index bar with a section title indicator, and an included progress layer, all under a
 * FrameLayout root. inflate builds the tree and hands it to bind. bind resolves five ids in order
 * and wraps the progress view in ProgressLayerBinding. It builds the object only when all five are
 * found; otherwise it throws, naming the first missing id.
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
import com.talrivo.mobile.UI.CustomRecyclerView;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.GroupSectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public final class FragmentTabCommentsBinding implements ViewBinding {
  /**
   * The root given to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalRecyclerViewFastScroller indexBar;

  /**
   * A nested binding built from the included progress view, not the view itself.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Found by id among the root's descendants, so it is a different FrameLayout from rootView.
   */
  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final GroupSectionTitleIndicator sectionIndicator;

  /**
   * Private; only bind constructs, after null checks on every looked-up view.
   */
  private FragmentTabCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalRecyclerViewFastScroller indexBar,
      @NonNull ProgressLayerBinding progressLayout, @NonNull CustomRecyclerView recyclerView,
      @NonNull FrameLayout recyclerViewContainer,
      @NonNull GroupSectionTitleIndicator sectionIndicator) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.sectionIndicator = sectionIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabCommentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // Order: indexBar, progressLayout, recyclerView, recycler_view_container, sectionIndicator. A
    // break leaves id at the first one missing, and the ids after it are not checked.
    missingId: {
      id = R.id.indexBar;
      VerticalRecyclerViewFastScroller indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // This runs before recyclerView, recycler_view_container and sectionIndicator are checked,
      // so ProgressLayerBinding.bind has already been called even when one of those is missing and
      // the method throws.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      FrameLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.sectionIndicator;
      GroupSectionTitleIndicator sectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sectionIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a FrameLayout.
      return new FragmentTabCommentsBinding((FrameLayout) rootView, indexBar,
          binding_progressLayout, recyclerView, recyclerViewContainer, sectionIndicator);
    }
    // Maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
