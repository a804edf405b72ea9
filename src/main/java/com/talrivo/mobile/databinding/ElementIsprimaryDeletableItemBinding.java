/*
 * Binds the list-item layout that has an avatar, a checkbox, a main text with a label, and
 * set-primary and delete buttons, and gives callers a typed field for each view. inflate builds
 * the tree from R.layout.element_isprimary_deletable_item and hands its root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one it cannot find. The
 * instance holds only final view references set once in the constructor, so it stays tied to the
 * one tree it was built from.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementIsprimaryDeletableItemBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout. bind casts the root to that type, so a layout
   * whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final ImageButton listButtonSetDelete;

  @NonNull
  public final ToggleButton listButtonSetPrimary;

  @NonNull
  public final LinearLayout listColoredItemsLayout;

  @NonNull
  public final LinearLayout listItemActionsLayout;

  @NonNull
  public final TextView listItemPrimaryLabel;

  @NonNull
  public final TextView mainInfoText;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout textsLayout;

  private ElementIsprimaryDeletableItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull AvatarPhoto entityPhoto, @NonNull CheckBox itemCheckBox,
      @NonNull ImageButton listButtonSetDelete, @NonNull ToggleButton listButtonSetPrimary,
      @NonNull LinearLayout listColoredItemsLayout, @NonNull LinearLayout listItemActionsLayout,
      @NonNull TextView listItemPrimaryLabel, @NonNull TextView mainInfoText,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout textsLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.entityPhoto = entityPhoto;
    this.itemCheckBox = itemCheckBox;
    this.listButtonSetDelete = listButtonSetDelete;
    this.listButtonSetPrimary = listButtonSetPrimary;
    this.listColoredItemsLayout = listColoredItemsLayout;
    this.listItemActionsLayout = listItemActionsLayout;
    this.listItemPrimaryLabel = listItemPrimaryLabel;
    this.mainInfoText = mainInfoText;
    this.mainLayout = mainLayout;
    this.textsLayout = textsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created without layout params taken from any container.
   */
  @NonNull
  public static ElementIsprimaryDeletableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementIsprimaryDeletableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's own root rather than parent, which is
    // the view bind needs. Parent still supplies layout params, and attaching is done by hand
    // below. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.element_isprimary_deletable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementIsprimaryDeletableItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that was
    // missing. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.entity_photo;
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      id = R.id.item_checkBox;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.list_button_set_delete;
      ImageButton listButtonSetDelete = ViewBindings.findChildViewById(rootView, id);
      if (listButtonSetDelete == null) {
        break missingId;
      }

      id = R.id.list_button_set_primary;
      ToggleButton listButtonSetPrimary = ViewBindings.findChildViewById(rootView, id);
      if (listButtonSetPrimary == null) {
        break missingId;
      }

      id = R.id.list_colored_items_layout;
      LinearLayout listColoredItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listColoredItemsLayout == null) {
        break missingId;
      }

      id = R.id.list_item_actions_layout;
      LinearLayout listItemActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemActionsLayout == null) {
        break missingId;
      }

      id = R.id.list_item_primary_label;
      TextView listItemPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.main_info_text;
      TextView mainInfoText = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoText == null) {
        break missingId;
      }

      // The root itself is this view, so it can never be the missing one. The cast fails at once
      // if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.texts_layout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      return new ElementIsprimaryDeletableItemBinding((LinearLayout) rootView, divider, entityPhoto,
          itemCheckBox, listButtonSetDelete, listButtonSetPrimary, listColoredItemsLayout,
          listItemActionsLayout, listItemPrimaryLabel, mainInfoText, mainLayout, textsLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/divider, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
