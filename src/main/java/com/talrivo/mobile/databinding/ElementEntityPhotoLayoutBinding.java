/*
 * Builds the view tree for element_entity_photo_layout and wraps it in a holder. inflate creates
 * the tree and hands its root to bind. bind finds the character text, the circular photo and the
 * entity photo by id, and takes the main frame from the root itself. Callers get either a fully
 * filled holder or a NullPointerException that names the first view not found.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CircleImageView;

public final class ElementEntityPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarCharacter;

  @NonNull
  public final CircleImageView avatarCirclePhoto;

  @NonNull
  public final ImageView avatarEntityPhoto;

  @NonNull
  public final FrameLayout mainFrameLayout;

  private ElementEntityPhotoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avatarCharacter, @NonNull CircleImageView avatarCirclePhoto,
      @NonNull ImageView avatarEntityPhoto, @NonNull FrameLayout mainFrameLayout) {
    this.rootView = rootView;
    this.avatarCharacter = avatarCharacter;
    this.avatarCirclePhoto = avatarCirclePhoto;
    this.avatarEntityPhoto = avatarEntityPhoto;
    this.mainFrameLayout = mainFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementEntityPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result comes back detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementEntityPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets the parent supply layout params without adding the view,
    // so attaching happens separately below. If attachToParent is true, parent must not be null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.element_entity_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementEntityPhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out leaves id at the first view not
    // found. For example, if avatar_circle_photo is absent, the message ends with a resource name
    // of the form package:id/avatar_circle_photo.
    missingId: {
      id = R.id.avatar_character;
      TextView avatarCharacter = ViewBindings.findChildViewById(rootView, id);
      if (avatarCharacter == null) {
        break missingId;
      }

      id = R.id.avatar_circle_photo;
      CircleImageView avatarCirclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarCirclePhoto == null) {
        break missingId;
      }

      id = R.id.avatar_entity_photo;
      ImageView avatarEntityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarEntityPhoto == null) {
        break missingId;
      }

      // The main frame is the root itself, cast, because the child search does not look at the
      // root. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout mainFrameLayout = (FrameLayout) rootView;

      return new ElementEntityPhotoLayoutBinding((FrameLayout) rootView, avatarCharacter,
          avatarCirclePhoto, avatarEntityPhoto, mainFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
