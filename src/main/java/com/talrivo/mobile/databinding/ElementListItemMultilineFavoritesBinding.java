/*
 * Gives typed access to the element_list_item_multiline_favorites layout: a LinearLayout root and
 * nine child views. These are an AvatarPhoto, a Button, two TextViews, four ImageViews and an
 * inner LinearLayout. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind resolves each child by id in a fixed order and hands all nine to the
 * private constructor, so every field is non-null once an instance exists.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementListItemMultilineFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final Button favoritesButton;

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
  public final TextView thirdInfoText;

  /**
   * Private, so instances come only from bind after all nine lookups succeed. The fields keep the
   * same references for the life of the binding.
   */
  private ElementListItemMultilineFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarPhoto entityPhoto, @NonNull Button favoritesButton,
      @NonNull ImageView imgClosingDateOverdue, @NonNull LinearLayout imgContainer,
      @NonNull ImageView imgNotOwner, @NonNull ImageView imgPriority,
      @NonNull ImageView imgRecurrence, @NonNull TextView primaryInfoText,
      @NonNull TextView thirdInfoText) {
    this.rootView = rootView;
    this.entityPhoto = entityPhoto;
    this.favoritesButton = favoritesButton;
    this.imgClosingDateOverdue = imgClosingDateOverdue;
    this.imgContainer = imgContainer;
    this.imgNotOwner = imgNotOwner;
    this.imgPriority = imgPriority;
    this.imgRecurrence = imgRecurrence;
    this.primaryInfoText = primaryInfoText;
    this.thirdInfoText = thirdInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemMultilineFavoritesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemMultilineFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the addView call below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.element_list_item_multiline_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListItemMultilineFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the throw. For example, with
    // img_container absent, id still holds R.id.img_container, the three lookups before it have
    // succeeded, and the five after it are never made.
    missingId: {
      id = R.id.entity_photo;
      AvatarPhoto entityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (entityPhoto == null) {
        break missingId;
      }

      id = R.id.favorites_button;
      // The variable's type fixes the class findChildViewById returns, so a view under
      // favorites_button that is not a Button fails with ClassCastException at this assignment.
      Button favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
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

      id = R.id.third_info_text;
      TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was handed a view of
      // another class.
      return new ElementListItemMultilineFavoritesBinding((LinearLayout) rootView, entityPhoto,
          favoritesButton, imgClosingDateOverdue, imgContainer, imgNotOwner, imgPriority,
          imgRecurrence, primaryInfoText, thirdInfoText);
    }
    // The numeric id of the first missing view is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
