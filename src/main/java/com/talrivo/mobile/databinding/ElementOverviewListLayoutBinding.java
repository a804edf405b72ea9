/*
 * Exposes the element_overview_list_layout views under a ConstraintLayout root: an ElementHeader
 * and two LinearLayout containers, actionsContainer and itemsContainer. Construction goes from
 * inflate to bind to the private constructor. bind looks up the three IDs in field order and
 * refuses to build an instance if any is absent, so no field of a returned instance is null.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.R;

public final class ElementOverviewListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ElementHeader elementHeader;

  @NonNull
  public final LinearLayout itemsContainer;

  private ElementOverviewListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ElementHeader elementHeader,
      @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.elementHeader = elementHeader;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementOverviewListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementOverviewListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards gives bind the layout's own root rather than the
    // parent. The ConstraintLayout cast in bind depends on that.
    View root = inflater.inflate(R.layout.element_overview_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementOverviewListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which ID the error names. With actionsContainer present and both
    // elementHeader and itemsContainer missing, the message names elementHeader, because the block
    // exits at the first null.
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.elementHeader;
      ElementHeader elementHeader = ViewBindings.findChildViewById(rootView, id);
      if (elementHeader == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      return new ElementOverviewListLayoutBinding((ConstraintLayout) rootView, actionsContainer,
          elementHeader, itemsContainer);
    }
    // getResourceName gives the ID's package:type/entry name for the message. It is reached only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
