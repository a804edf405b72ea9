/*
 * Binds a client list row: a ConstraintLayout root with a crown icon, a divider, an AvatarPhoto
 * and a primary text. bind finds these four in that order below the root and throws
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding that
 * holds all four together with the root. The instance keeps no other state.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementListClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarPhoto entityPhoto;

  @NonNull
  public final TextView primaryInfoText;

  private ElementListClientBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crownIcon,
      @NonNull View divider, @NonNull AvatarPhoto entityPhoto,
      @NonNull TextView primaryInfoText) {
    this.rootView = rootView;
    this.crownIcon = crownIcon;
    this.divider = divider;
    this.entityPhoto = entityPhoto;
    this.primaryInfoText = primaryInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but the root is added to it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.element_list_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves the failing view's id in id for the
      // message below.
      id = R.id.crownIcon;
      ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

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

      id = R.id.primary_info_text;
      TextView primaryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (primaryInfoText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ElementListClientBinding((ConstraintLayout) rootView, crownIcon, divider,
          entityPhoto, primaryInfoText);
    }
    // Reached only through a break, so id is the first missing view's id. For example, with
    // crownIcon present but the divider absent, the message names the divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
