/*
 * Gives typed, non-null access to the views of a list-item layout made of an avatar photo, three
 * text views, a divider and an inner LinearLayout. Both inflate overloads inflate the layout
 * resource and pass the result to bind, and callers may also call bind on a view they already
 * have. bind looks up each child by id in a fixed order, then either builds the holder or throws,
 * naming the first id it could not find. The references are set once in the private constructor,
 * and getRoot returns the outer LinearLayout.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementPictureThreeTextsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AvatarPhoto photo;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView thirdText;

  private ElementPictureThreeTextsItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView firstText, @NonNull LinearLayout mainLayout, @NonNull AvatarPhoto photo,
      @NonNull TextView secondaryText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstText = firstText;
    this.mainLayout = mainLayout;
    this.photo = photo;
    this.secondaryText = secondaryText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPictureThreeTextsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPictureThreeTextsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the new item view rather than the
    // parent; attaching happens separately below, so bind always receives the item itself.
    View root = inflater.inflate(R.layout.element_picture_three_texts_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so callers passing true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPictureThreeTextsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the id of the
    // view that was absent. Because the checks run in this order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      AvatarPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ElementPictureThreeTextsItemBinding((LinearLayout) rootView, divider, firstText,
          mainLayout, photo, secondaryText, thirdText);
    }
    // getResourceName turns the numeric id into its full resource name, so a layout lacking the
    // third text gives a message ending in id/thirdText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
