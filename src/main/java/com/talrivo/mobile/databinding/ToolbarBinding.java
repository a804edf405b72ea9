/*
 * Binds the toolbar layout, whose root is a CustomToolbar, to its filter button; customToolbar and
 * rootView hold the same root object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final CustomToolbar rootView;

  @NonNull
  public final CustomToolbar customToolbar;

  @NonNull
  public final Button filter;

  private ToolbarBinding(@NonNull CustomToolbar rootView, @NonNull CustomToolbar customToolbar,
      @NonNull Button filter) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.filter = filter;
  }

  @Override
  @NonNull
  public CustomToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, as long as its root is a CustomToolbar containing a Button
   * with id filter.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // This cast runs before the filter lookup, so a root that is not a CustomToolbar fails with
    // ClassCastException even if the filter view is present.
    CustomToolbar customToolbar = (CustomToolbar) rootView;

    int id = R.id.filter;
    Button filter = ViewBindings.findChildViewById(rootView, id);
    if (filter == null) {
      // A missing filter button gives a message ending in id/filter.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarBinding((CustomToolbar) rootView, customToolbar, filter);
  }
}
