/*
 * Binds a list section whose root LinearLayout holds an overview header, a form group, an item
 * container, a total-value row, an update button and an auto-update switch, each in its own
 * container, plus a nested action-button binding. The inflate overloads inflate the layout and
 * pass the result to bind. Callers may also call bind on a view they already have. bind resolves
 * each child by id in a fixed order and wraps the included action-button view in its own binding.
 * It either returns the filled holder or throws with the first missing id. The root is exposed
 * both through getRoot and as mainLayoutContainer.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.ElementHeader;
import com.talrivo.mobile.Elements.Forms.FormGroup;
import com.talrivo.mobile.R;

public final class ElementProductAndServicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding produced from the child found under action_button, not the child view
   * itself; its views are reached through this object.
   */
  @NonNull
  public final ActionButtonBinding actionButton;

  @NonNull
  public final FrameLayout buttonUpdateContainer;

  @NonNull
  public final Button buttonUpdateValue;

  @NonNull
  public final LinearLayout formOnlyPartLayout;

  @NonNull
  public final FormGroup headerGroup;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The same object as rootView, exposed under a separate public name.
   */
  @NonNull
  public final LinearLayout mainLayoutContainer;

  @NonNull
  public final ElementHeader overviewHeader;

  @NonNull
  public final Switch switchAutoUpdate;

  @NonNull
  public final FrameLayout switchUpdateContainer;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final LinearLayout totalValueContainer;

  private ElementProductAndServicesListBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonBinding actionButton, @NonNull FrameLayout buttonUpdateContainer,
      @NonNull Button buttonUpdateValue, @NonNull LinearLayout formOnlyPartLayout,
      @NonNull FormGroup headerGroup, @NonNull LinearLayout itemContainer,
      @NonNull LinearLayout mainLayoutContainer, @NonNull ElementHeader overviewHeader,
      @NonNull Switch switchAutoUpdate, @NonNull FrameLayout switchUpdateContainer,
      @NonNull TextView totalValue, @NonNull LinearLayout totalValueContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonUpdateContainer = buttonUpdateContainer;
    this.buttonUpdateValue = buttonUpdateValue;
    this.formOnlyPartLayout = formOnlyPartLayout;
    this.headerGroup = headerGroup;
    this.itemContainer = itemContainer;
    this.mainLayoutContainer = mainLayoutContainer;
    this.overviewHeader = overviewHeader;
    this.switchAutoUpdate = switchAutoUpdate;
    this.switchUpdateContainer = switchUpdateContainer;
    this.totalValue = totalValue;
    this.totalValueContainer = totalValueContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementProductAndServicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementProductAndServicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated section rather than parent; attaching
    // is done below only when requested.
    View root = inflater.inflate(R.layout.element_product_and_services_list, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementProductAndServicesListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up, so a break leaves id naming the view that could not be
    // found, and only the first absent one in this order is reported.
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Runs right after the included view is found, so anything ActionButtonBinding.bind throws
      // surfaces before any of the later ids are checked.
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      id = R.id.button_update_container;
      FrameLayout buttonUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateContainer == null) {
        break missingId;
      }

      id = R.id.button_update_value;
      Button buttonUpdateValue = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateValue == null) {
        break missingId;
      }

      id = R.id.form_only_part_layout;
      LinearLayout formOnlyPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (formOnlyPartLayout == null) {
        break missingId;
      }

      id = R.id.header_group;
      FormGroup headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Uses the passed root view itself for this field instead of searching for it, so there is
      // no id check and no break path here; the cast fails if the root is not a LinearLayout.
      LinearLayout mainLayoutContainer = (LinearLayout) rootView;

      id = R.id.overview_header;
      ElementHeader overviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (overviewHeader == null) {
        break missingId;
      }

      id = R.id.switch_auto_update;
      Switch switchAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switch_update_container;
      FrameLayout switchUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchUpdateContainer == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.total_value_container;
      LinearLayout totalValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalValueContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded and the nested binding was built; rootView and
      // mainLayoutContainer refer to the same object.
      return new ElementProductAndServicesListBinding((LinearLayout) rootView,
          binding_actionButton, buttonUpdateContainer, buttonUpdateValue, formOnlyPartLayout,
          headerGroup, itemContainer, mainLayoutContainer, overviewHeader, switchAutoUpdate,
          switchUpdateContainer, totalValue, totalValueContainer);
    }
    // Turns the numeric id into its resource name, so a layout lacking the total value text gives
    // a message ending in id/total_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
