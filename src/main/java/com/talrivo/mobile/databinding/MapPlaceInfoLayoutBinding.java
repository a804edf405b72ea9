/*
 * Gives typed access to the views of the map_place_info_layout resource: a name TextView, an
 * AvatarPhoto and a FloatingActionButton under a LinearLayout root. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere. bind looks the three children up
 * by ID in a fixed order and throws on the first one it cannot find, so an instance exists only
 * when all three fields are set.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class MapPlaceInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapItemName;

  @NonNull
  public final AvatarPhoto mapItemPhoto;

  @NonNull
  public final FloatingActionButton mapNavigateButton;

  private MapPlaceInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView mapItemName,
      @NonNull AvatarPhoto mapItemPhoto, @NonNull FloatingActionButton mapNavigateButton) {
    this.rootView = rootView;
    this.mapItemName = mapItemName;
    this.mapItemPhoto = mapItemPhoto;
    this.mapNavigateButton = mapNavigateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPlaceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new layout root and use parent only for layout
    // parameters; attaching by hand afterwards keeps that root for bind. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.map_place_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPlaceInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id left at the failing ID; for
    // example, a missing photo leaves id as R.id.map_item_photo, which the code after the block
    // turns into a resource name.
    missingId: {
      id = R.id.map_item_name;
      TextView mapItemName = ViewBindings.findChildViewById(rootView, id);
      if (mapItemName == null) {
        break missingId;
      }

      id = R.id.map_item_photo;
      AvatarPhoto mapItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mapItemPhoto == null) {
        break missingId;
      }

      id = R.id.map_navigate_button;
      FloatingActionButton mapNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (mapNavigateButton == null) {
        break missingId;
      }

      return new MapPlaceInfoLayoutBinding((LinearLayout) rootView, mapItemName, mapItemPhoto,
          mapNavigateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
