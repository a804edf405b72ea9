/*
 * Wraps the views of the fragment_simple_form layout in one object, so callers use typed fields
 * instead of repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * finds the custom scroll view, the two LinearLayouts and the progress include by id, and only
 * then calls the private constructor. If any id is missing, bind throws a NullPointerException
 * that names it, so every binding it returns has all fields set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;

public final class FragmentSimpleFormBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to NestedScrollView; getRoot returns it with
   * that type, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomNestedScrollView editFragmentScrollview;

  @NonNull
  public final LinearLayout hardcodedElementsView;

  @NonNull
  public final LinearLayout linearView;

  /**
   * Holds a nested binding built from the included view, not the raw view found by id.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FragmentSimpleFormBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomNestedScrollView editFragmentScrollview,
      @NonNull LinearLayout hardcodedElementsView, @NonNull LinearLayout linearView,
      @NonNull ProgressLayerBinding progressLayout) {
    this.rootView = rootView;
    this.editFragmentScrollview = editFragmentScrollview;
    this.hardcodedElementsView = hardcodedElementsView;
    this.linearView = linearView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent here only supplies layout parameters. addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // The lookups run in order, and id keeps the last id tried. If linearView is absent, the block
    // breaks with id equal to R.id.linearView, so the message names that view and progressLayout
    // is never checked.
    missingId: {
      id = R.id.edit_fragment_scrollview;
      CustomNestedScrollView editFragmentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (editFragmentScrollview == null) {
        break missingId;
      }

      id = R.id.hardcodedElementsView;
      LinearLayout hardcodedElementsView = ViewBindings.findChildViewById(rootView, id);
      if (hardcodedElementsView == null) {
        break missingId;
      }

      id = R.id.linearView;
      LinearLayout linearView = ViewBindings.findChildViewById(rootView, id);
      if (linearView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The included view is wrapped through ProgressLayerBinding.bind, so the field holds a
      // binding object.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      // The cast throws ClassCastException if the view passed in is not a NestedScrollView.
      return new FragmentSimpleFormBinding((NestedScrollView) rootView, editFragmentScrollview,
          hardcodedElementsView, linearView, binding_progressLayout);
    }
    // getResourceName turns the int id back into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
