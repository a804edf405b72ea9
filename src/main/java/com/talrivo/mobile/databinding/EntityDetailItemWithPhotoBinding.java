/*
 * Wraps a small list-item layout with a LinearLayout root, a name text view and an AvatarPhoto.
 * The inflate methods inflate the layout and hand the root to bind. bind looks up both children,
 * itemName first, and builds the holder only if both are present.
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

public final class EntityDetailItemWithPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final AvatarPhoto itemPhoto;

  private EntityDetailItemWithPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemName, @NonNull AvatarPhoto itemPhoto) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemPhoto = itemPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityDetailItemWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityDetailItemWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens in the next step, so the layout root, and not the parent, reaches bind.
    View root = inflater.inflate(R.layout.entity_detail_item_with_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityDetailItemWithPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A missing itemName is reported before itemPhoto is even looked up, so the error always names
    // the first absent view in this order.
    missingId: {
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPhoto;
      AvatarPhoto itemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EntityDetailItemWithPhotoBinding((LinearLayout) rootView, itemName, itemPhoto);
    }
    // id still holds the ID that failed, so the resource name it resolves to points at the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
