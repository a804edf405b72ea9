/*
 * Binds the element_logged_user layout, whose root is a FrameLayout, to typed fields for a
 * DetailPhotoView and two TextViews. Both inflate methods end in bind, which resolves avatarPhoto,
 * emailName and userName in that order. It throws as soon as one is absent, so a returned instance
 * never holds a null view.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class ElementLoggedUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailPhotoView avatarPhoto;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final TextView userName;

  private ElementLoggedUserBinding(@NonNull FrameLayout rootView,
      @NonNull DetailPhotoView avatarPhoto, @NonNull TextView emailName,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarPhoto = avatarPhoto;
    this.emailName = emailName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLoggedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLoggedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent only contributes layout params.
    // Attachment happens below when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.element_logged_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLoggedUserBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a lookup failed, and id still holds that lookup's ID. For example,
    // id is userName when avatarPhoto and emailName were found but userName was not.
    missingId: {
      id = R.id.avatarPhoto;
      DetailPhotoView avatarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhoto == null) {
        break missingId;
      }

      id = R.id.emailName;
      TextView emailName = ViewBindings.findChildViewById(rootView, id);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ElementLoggedUserBinding((FrameLayout) rootView, avatarPhoto, emailName, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
