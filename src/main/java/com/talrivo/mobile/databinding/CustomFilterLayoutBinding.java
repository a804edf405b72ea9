/*
 * Gives typed access to the custom_filter_layout layout, whose root is a ConstraintLayout. It
 * holds a CustomRecyclerView, a DropdownEnhanced, a SwitchGroupElement, a settings LinearLayout
 * and two nested layouts. The nested layouts are exposed as their own binding objects instead of
 * raw views. bind resolves the direct children in order, hands each nested root to that nested
 * binding's bind, and stores the results in final fields. The first direct child it cannot find
 * aborts binding with an exception naming its id.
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

import com.talrivo.mobile.Elements.Forms.Dropdowns.DropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.SwitchGroupElement;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomRecyclerView;

public final class CustomFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final DropdownEnhanced ddConditions;

  /**
   * Holds a binding for the nested emptyListLayout view, not the view itself. Its root is reached
   * through that binding's own getRoot.
   */
  @NonNull
  public final EmptyListLayoutBinding emptyListLayout;

  /**
   * Binding wrapper for the nested progressLayout view, built from the view found under id
   * progressLayout.
   */
  @NonNull
  public final ProgressLayerBinding progressLayout;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final SwitchGroupElement switchGroupElement;

  private CustomFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView customRecyclerView, @NonNull DropdownEnhanced ddConditions,
      @NonNull EmptyListLayoutBinding emptyListLayout, @NonNull ProgressLayerBinding progressLayout,
      @NonNull LinearLayout settingsContainer, @NonNull SwitchGroupElement switchGroupElement) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.ddConditions = ddConditions;
    this.emptyListLayout = emptyListLayout;
    this.progressLayout = progressLayout;
    this.settingsContainer = settingsContainer;
    this.switchGroupElement = switchGroupElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. A true attachToParent needs a non-null
    // parent for the addView that follows.
    View root = inflater.inflate(R.layout.custom_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it names the absent child. The order
    // is customRecyclerView, ddConditions, emptyListLayout, progressLayout, settingsContainer,
    // then switchGroupElement.
    missingId: {
      id = R.id.customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.ddConditions;
      DropdownEnhanced ddConditions = ViewBindings.findChildViewById(rootView, id);
      if (ddConditions == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      // The nested layout is found as a plain View because its root type is left to its own
      // binding class.
      View emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even if a later
      // child turns out to be missing and binding then fails.
      EmptyListLayoutBinding binding_emptyListLayout = EmptyListLayoutBinding.bind(emptyListLayout);

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Same pattern as the empty-list layout: the found view is handed to
      // ProgressLayerBinding.bind, and only that result is kept.
      ProgressLayerBinding binding_progressLayout = ProgressLayerBinding.bind(progressLayout);

      id = R.id.settingsContainer;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.switchGroupElement;
      SwitchGroupElement switchGroupElement = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupElement == null) {
        break missingId;
      }

      // The constructor receives the two nested bindings in place of the raw views found for them.
      return new CustomFilterLayoutBinding((ConstraintLayout) rootView, customRecyclerView,
          ddConditions, binding_emptyListLayout, binding_progressLayout, settingsContainer,
          switchGroupElement);
    }
    // Reached only through a break. The message uses the resource name of the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
