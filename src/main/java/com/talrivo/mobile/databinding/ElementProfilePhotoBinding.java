/*
 * Gives typed, non-null access to a profile photo widget: a RelativeLayout root holding an avatar
 * image and an add-photo image button. The inflate overloads inflate the layout and pass the
 * result to bind, and callers can also call bind on an existing view. bind looks up both children
 * by id, then returns the holder or throws an exception naming the missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class ElementProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonAddPhoto;

  @NonNull
  public final AvatarPhoto profileImage;

  private ElementProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonAddPhoto, @NonNull AvatarPhoto profileImage) {
    this.rootView = rootView;
    this.buttonAddPhoto = buttonAddPhoto;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated RelativeLayout, not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.element_profile_photo, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the missing view's id in it; the button is
    // checked first, so if both are absent the error names button_add_photo.
    missingId: {
      id = R.id.button_add_photo;
      ImageButton buttonAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPhoto == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AvatarPhoto profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the getRoot type.
      return new ElementProfilePhotoBinding((RelativeLayout) rootView, buttonAddPhoto,
          profileImage);
    }
    // Builds the message from the resource name, e.g. one ending in id/profile_image when only the
    // avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
