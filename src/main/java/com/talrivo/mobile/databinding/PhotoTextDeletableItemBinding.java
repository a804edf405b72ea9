/*
 * Binds the photo_text_deletable_item layout, whose ConstraintLayout root holds a delete image, an
 * avatar photo and a text view. inflate builds the tree and passes it to bind, which looks up the
 * three children in a fixed order. bind stops at the first absent child and throws
 * NullPointerException naming that id; otherwise the private constructor stores the references for
 * the caller.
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

public final class PhotoTextDeletableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final AvatarPhoto photo;

  @NonNull
  public final TextView text;

  private PhotoTextDeletableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull AvatarPhoto photo, @NonNull TextView text) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.photo = photo;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTextDeletableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoTextDeletableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching is done here, by addView, only when asked. parent,
    // if given, still supplies the layout params, and it must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.photo_text_deletable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoTextDeletableItemBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.photo;
      AvatarPhoto photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new PhotoTextDeletableItemBinding((ConstraintLayout) rootView, deleteBtn, photo, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
