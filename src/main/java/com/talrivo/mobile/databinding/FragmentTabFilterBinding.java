/*
 * Binds fragment_tab_filter: a clear-filter button and a LinearLayout container under a
 * NestedScrollView root. inflate builds the tree and passes it to bind. bind checks both ids,
 * throws a NullPointerException naming the first one missing, and otherwise builds the object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class FragmentTabFilterBinding implements ViewBinding {
  /**
   * The root given to bind, cast to NestedScrollView; getRoot returns it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton clearFilter;

  @NonNull
  public final LinearLayout container;

  /**
   * Private, so both public fields are non-null in any instance, since bind checks them first.
   */
  private FragmentTabFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton clearFilter, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.clearFilter = clearFilter;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // If both views are absent, the break at clear_filter leaves id at R.id.clear_filter, so only
    // that view is named.
    missingId: {
      id = R.id.clear_filter;
      AppCompatButton clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with ClassCastException.
      return new FragmentTabFilterBinding((NestedScrollView) rootView, clearFilter, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
