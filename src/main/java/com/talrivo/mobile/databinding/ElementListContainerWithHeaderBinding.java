/*
 * Gives typed access to the element_list_container_with_header layout: its root LinearLayout plus
 * a divider, a header Group and an inner LinearLayout container. Both inflate overloads load the
 * layout and then call bind, which can also take a root that was inflated elsewhere. bind resolves
 * each child once, so callers read fields instead of repeating id lookups.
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

import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;

public final class ElementListContainerWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Private, so an instance can only come from bind, which has already checked every child for
   * null.
   */
  private ElementListContainerWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull Group headerGroup, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerGroup = headerGroup;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListContainerWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListContainerWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens in the next step, which calls
    // addView on the parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.element_list_container_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListContainerWithHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view: if header_group is missing, id still holds
    // R.id.header_group when the block is left, and view_container is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_group;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new ElementListContainerWithHeaderBinding((LinearLayout) rootView, divider,
          headerGroup, viewContainer);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
