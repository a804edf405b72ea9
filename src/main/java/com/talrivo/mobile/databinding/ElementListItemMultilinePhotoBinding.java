/*
 * Holds direct references to the views of the multiline photo list item layout, so callers can
 * fill a row without repeated ID lookups. Both inflate overloads build the view tree from
 * R.layout.element_list_item_multiline_photo and pass its root to bind. bind finds each of the
 * fifteen children by ID and hands them all to the private constructor. bind either returns a
 * complete binding or throws, so every public field is assigned once and is non-null afterwards.
 * The instance keeps no other state.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Navigator.TimeView;
import com.talrivo.mobile.UI.TagsPresenterLayout;

public final class ElementListItemMultilinePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final TextView fontIcon;

  @NonNull
  public final TextView fontIconDesc;

  @NonNull
  public final LinearLayout fontIconLayout;

  @NonNull
  public final ImageView imgClosingDateOverdue;

  @NonNull
  public final LinearLayout imgContainer;

  @NonNull
  public final ImageView imgNotOwner;

  @NonNull
  public final ImageView imgPriority;

  @NonNull
  public final ImageView imgRecurrence;

  @NonNull
  public final TextView primaryInfoText;

  @NonNull
  public final TagsPresenterLayout tagsLayout;

  @NonNull
  public final LinearLayout textLinearLayout;

  @NonNull
  public final TextView thirdInfoText;

  @NonNull
  public final TimeView timeView;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ElementListItemMultilinePhotoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AvatarPhoto entityPhoto, @NonNull TextView fontIcon,
      @NonNull TextView fontIconDesc, @NonNull LinearLayout fontIconLayout,
      @NonNull ImageView imgClosingDateOverdue, @NonNull LinearLayout imgContainer,
      @NonNull ImageView imgNotOwner, @NonNull ImageView imgPriority,
      @NonNull ImageView imgRecurrence, @NonNull TextView primaryInfoText,
      @NonNull TagsPresenterLayout tagsLayout, @NonNull LinearLayout textLinearLayout,
      @NonNull TextView thirdInfoText, @NonNull TimeView timeView) {
    this.rootView = rootView;
    this.divider = divider;
    this.entityPhoto = entityPhoto;
    this.fontIcon = fontIcon;
    this.fontIconDesc = fontIconDesc;
    this.fontIconLayout = fontIconLayout;
    this.imgClosingDateOverdue = imgClosingDateOverdue;
    this.imgContainer = imgContainer;
    this.imgNotOwner = imgNotOwner;
    this.imgPriority = imgPriority;
    this.imgRecurrence = imgRecurrence;
    this.primaryInfoText = primaryInfoText;
    this.tagsLayout = tagsLayout;
    this.textLinearLayout = textLinearLayout;
    this.thirdInfoText = thirdInfoText;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemMultilinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemMultilinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attachment is done by hand below, so bind
    // receives the item root itself rather than the parent. A given parent still supplies the
    // layout params for the root.
    View root = inflater.inflate(R.layout.element_list_item_multiline_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first one that is absent, so only that
   * first missing ID is reported even if later ones are missing too.
   */
  @NonNull
  public static ElementListItemMultilinePhotoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.entity_photo;
      // The typed assignment casts the found view, so a view with this ID but a different class
      // throws ClassCastException instead of breaking out.
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      // Example: if the layout lacks font_icon, divider and entity_photo resolve, id becomes
      // R.id.font_icon, the null check breaks, and the exception names font_icon.
      id = R.id.font_icon;
      TextView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.font_icon_desc;
      TextView fontIconDesc = ViewBindings.findChildViewById(rootView, id);
      if (fontIconDesc == null) {
        break missingId;
      }

      id = R.id.font_icon_layout;
      LinearLayout fontIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontIconLayout == null) {
        break missingId;
      }

      id = R.id.img_closing_date_overdue;
      ImageView imgClosingDateOverdue = ViewBindings.findChildViewById(rootView, id);
      if (imgClosingDateOverdue == null) {
        break missingId;
      }

      id = R.id.img_container;
      LinearLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_not_owner;
      ImageView imgNotOwner = ViewBindings.findChildViewById(rootView, id);
      if (imgNotOwner == null) {
        break missingId;
      }

      id = R.id.img_priority;
      ImageView imgPriority = ViewBindings.findChildViewById(rootView, id);
      if (imgPriority == null) {
        break missingId;
      }

      id = R.id.img_recurrence;
      ImageView imgRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (imgRecurrence == null) {
        break missingId;
      }

      id = R.id.primary_info_text;
      TextView primaryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (primaryInfoText == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      TagsPresenterLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.textLinearLayout;
      LinearLayout textLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLinearLayout == null) {
        break missingId;
      }

      id = R.id.third_info_text;
      TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast happens last, after every
      // child is known to exist.
      return new ElementListItemMultilinePhotoBinding((LinearLayout) rootView, divider,
          entityPhoto, fontIcon, fontIconDesc, fontIconLayout, imgClosingDateOverdue,
          imgContainer, imgNotOwner, imgPriority, imgRecurrence, primaryInfoText, tagsLayout,
          textLinearLayout, thirdInfoText, timeView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
