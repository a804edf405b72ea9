/*
 * Binds element_form_product_item. inflate creates a product row, and bind finds nine views by id:
 * the divider, the AvatarPhoto, four info texts, the check box, the delete button and the actions
 * layout. mainLayout is taken from the root itself. Every lookup must succeed before the holder is
 * built, and the first missing id in lookup order becomes the message of a NullPointerException.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementFormProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final TextView fourthInfoText;

  @NonNull
  public final CheckBox itemCheckBox;

  /**
   * This is typed as ImageButton, so the view under list_button_set_delete must be an ImageButton
   * or a subclass. Otherwise, the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton listButtonSetDelete;

  /**
   * This LinearLayout is found below the root and is distinct from mainLayout.
   */
  @NonNull
  public final LinearLayout listItemActionsLayout;

  @NonNull
  public final TextView mainInfoText;

  /**
   * This is the same object as the root returned by getRoot. It has its own field but is never
   * looked up.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView secondaryInfoText;

  @NonNull
  public final TextView thirdInfoText;

  private ElementFormProductItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AvatarPhoto entityPhoto, @NonNull TextView fourthInfoText,
      @NonNull CheckBox itemCheckBox, @NonNull ImageButton listButtonSetDelete,
      @NonNull LinearLayout listItemActionsLayout, @NonNull TextView mainInfoText,
      @NonNull LinearLayout mainLayout, @NonNull TextView secondaryInfoText,
      @NonNull TextView thirdInfoText) {
    this.rootView = rootView;
    this.divider = divider;
    this.entityPhoto = entityPhoto;
    this.fourthInfoText = fourthInfoText;
    this.itemCheckBox = itemCheckBox;
    this.listButtonSetDelete = listButtonSetDelete;
    this.listItemActionsLayout = listItemActionsLayout;
    this.mainInfoText = mainInfoText;
    this.mainLayout = mainLayout;
    this.secondaryInfoText = secondaryInfoText;
    this.thirdInfoText = thirdInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFormProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFormProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The row is added to it afterwards
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.element_form_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFormProductItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the alphabetical order of the field names. When several views are
    // missing, the message names the first in this sequence, so item_checkBox is named before
    // main_info_text.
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

      id = R.id.fourth_info_text;
      TextView fourthInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fourthInfoText == null) {
        break missingId;
      }

      // The id is spelled item_checkBox with a capital B. Renaming it in the layout without
      // changing this reference leaves R.id.item_checkBox undefined, and this line stops
      // compiling.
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

      id = R.id.list_item_actions_layout;
      LinearLayout listItemActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemActionsLayout == null) {
        break missingId;
      }

      id = R.id.main_info_text;
      TextView mainInfoText = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoText == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before the secondary and third texts are checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.secondary_info_text;
      TextView secondaryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInfoText == null) {
        break missingId;
      }

      id = R.id.third_info_text;
      TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      // The arguments are positional and four of them are TextViews, so swapping two of them would
      // still compile but would bind the wrong text views.
      return new ElementFormProductItemBinding((LinearLayout) rootView, divider, entityPhoto,
          fourthInfoText, itemCheckBox, listButtonSetDelete, listItemActionsLayout, mainInfoText,
          mainLayout, secondaryInfoText, thirdInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
