/*
 * Binds element_fixed_photo_with_text_item. inflate makes the row, and bind finds the divider, the
 * AvatarPhoto and the primary and secondary text views, taking mainLayout from the root itself.
 * The holder is created only if every lookup succeeds. Otherwise a NullPointerException names the
 * first id that was not found.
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

public final class ElementFixedPhotoWithTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This is typed as AvatarPhoto, so the view with id entity_photo must be that class or a
   * subclass. Otherwise, assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView primaryInfoText;

  @NonNull
  public final TextView secondaryInfoText;

  private ElementFixedPhotoWithTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull AvatarPhoto entityPhoto, @NonNull LinearLayout mainLayout,
      @NonNull TextView primaryInfoText, @NonNull TextView secondaryInfoText) {
    this.rootView = rootView;
    this.divider = divider;
    this.entityPhoto = entityPhoto;
    this.mainLayout = mainLayout;
    this.primaryInfoText = primaryInfoText;
    this.secondaryInfoText = secondaryInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFixedPhotoWithTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFixedPhotoWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_fixed_photo_with_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFixedPhotoWithTextItemBinding bind(@NonNull View rootView) {
    int id;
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

      // mainLayout and the root are the same object, and the root is cast instead of searched
      // because the child lookup does not inspect the root itself. The cast sits between lookups,
      // so a root that is not a LinearLayout throws ClassCastException before the text views are
      // checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.primary_info_text;
      TextView primaryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (primaryInfoText == null) {
        break missingId;
      }

      id = R.id.secondary_info_text;
      TextView secondaryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInfoText == null) {
        break missingId;
      }

      return new ElementFixedPhotoWithTextItemBinding((LinearLayout) rootView, divider, entityPhoto,
          mainLayout, primaryInfoText, secondaryInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
