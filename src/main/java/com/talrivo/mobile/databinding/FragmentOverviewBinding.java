/*
 * Binds the fragment_overview layout, whose FrameLayout root holds an element container, a custom
 * scroll view and two sub-layouts. bind checks four ids in order and wraps the toolbar and
 * progress views in their own binding classes. It throws a NullPointerException for the first id
 * it cannot find. inflate only inflates the layout and defers to bind, and the constructor stores
 * the results once.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout elementContainer;

  /**
   * Nested binding for the toolbar view; that view's children are reached through this object.
   */
  @NonNull
  public final DecoratedToolbarBinding overviewCustomToolbar;

  @NonNull
  public final CustomNestedScrollView overviewScrollContainer;

  /**
   * Nested binding for the progressLayout view, built in bind only after the scroll container was
   * found.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  private FragmentOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout elementContainer,
      @NonNull DecoratedToolbarBinding overviewCustomToolbar,
      @NonNull CustomNestedScrollView overviewScrollContainer,
      @NonNull ProgressLayerBinding progressLayout) {
    this.rootView = rootView;
    this.elementContainer = elementContainer;
    this.overviewCustomToolbar = overviewCustomToolbar;
    this.overviewScrollContainer = overviewScrollContainer;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater uses parent only for layout params.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // Last id attempted; the exception uses it to name the missing view.
    int id;
    // Any break jumps past the return to the exception code, with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.element_container;
      LinearLayout elementContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementContainer == null) {
        break missingId;
      }

      id = R.id.overviewCustomToolbar;
      // Kept as a plain View because DecoratedToolbarBinding.bind gives its contents their types.
      View overviewCustomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (overviewCustomToolbar == null) {
        break missingId;
      }
      DecoratedToolbarBinding binding_overviewCustomToolbar = DecoratedToolbarBinding.bind(overviewCustomToolbar);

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
      // Runs only after the other three lookups succeeded; any exception from
      // ProgressLayerBinding.bind propagates unchanged out of this method.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      // The cast of the root to FrameLayout happens last, so a ViewGroup root of another class
      // fails here with ClassCastException.
      return new FragmentOverviewBinding((FrameLayout) rootView, elementContainer,
          binding_overviewCustomToolbar, overviewScrollContainer, binding_progressLayout);
    }
    // For example, a missing element_container gives a message ending in id/element_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
