/*
 * Binds fragment_add_new_navigation, holding its ScrollView and the inner layout_container
 * LinearLayout, both looked up by bind under the LinearLayout root. inflate builds the layout and
 * passes its root to the same bind, so either path fails the same way when a view is absent.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * Binds fragment_add_new_navigation: the scrolling list of "create new" rows.
 */
public final class FragmentAddNewNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ScrollView scrollView;

  private FragmentAddNewNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while adding it
    // stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_add_new_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout_container is searched before scrollView, so if both are absent only
      // layout_container is named in the exception.
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Every field is set from a non-null lookup, matching its @NonNull annotation.
      return new FragmentAddNewNavigationBinding((LinearLayout) rootView, layoutContainer,
          scrollView);
    }
    // The int id is turned into its resource name, so the NullPointerException says which view was
    // missing rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
