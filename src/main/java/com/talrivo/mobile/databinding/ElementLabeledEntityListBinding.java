/*
 * Binds a list section made of a header group, a form switch, an included action button, a divider
 * and a LinearLayout that holds the item rows. bind looks up each id in turn. The action button
 * view is wrapped in its own ActionButtonBinding, so its inner views are reached through that
 * nested binding rather than through fields here. The first id not found ends the lookups and is
 * reported by resource name in a NullPointerException.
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

import com.talrivo.mobile.Elements.Forms.FormGroup;
import com.talrivo.mobile.Elements.Forms.FormSwitch;
import com.talrivo.mobile.R;

public final class ElementLabeledEntityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view. Its root view is reachable through its getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  public final ActionButtonBinding actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final FormGroup formHeaderGroup;

  @NonNull
  public final FormSwitch formSwitch;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * This is the same object as rootView, and the layout root is this container.
   */
  @NonNull
  public final LinearLayout mainLayoutContainer;

  private ElementLabeledEntityListBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonBinding actionButton, @NonNull View divider,
      @NonNull FormGroup formHeaderGroup, @NonNull FormSwitch formSwitch,
      @NonNull LinearLayout itemContainer, @NonNull LinearLayout mainLayoutContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.formHeaderGroup = formHeaderGroup;
    this.formSwitch = formSwitch;
    this.itemContainer = itemContainer;
    this.mainLayoutContainer = mainLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLabeledEntityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLabeledEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind. A true attachToParent
    // adds it to parent by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.element_labeled_entity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLabeledEntityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The nested bind runs right after the view is found and before divider is looked up. Any
      // exception it raises therefore ends this method before the later ids are checked.
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.form_header_group;
      FormGroup formHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (formHeaderGroup == null) {
        break missingId;
      }

      id = R.id.form_switch;
      FormSwitch formSwitch = ViewBindings.findChildViewById(rootView, id);
      if (formSwitch == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Comes from casting the root, so it needs no null check, but it fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayoutContainer = (LinearLayout) rootView;

      return new ElementLabeledEntityListBinding((LinearLayout) rootView, binding_actionButton,
          divider, formHeaderGroup, formSwitch, itemContainer, mainLayoutContainer);
    }
    // Only the first missing id is named. A layout that also lacks later views reports just the
    // earliest one in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
