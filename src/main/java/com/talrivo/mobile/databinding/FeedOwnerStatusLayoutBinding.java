/*
 * Exposes the button layout, entity text, DetailPhotoView and user text of
 * feed_owner_status_layout through one binding object rooted at a LinearLayout. The binding is
 * built only by the static inflate and bind methods. bind checks all four views and throws before
 * construction if one is missing, so callers never see a partly filled binding.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailPhotoView;

/**
 * Binds feed_owner_status_layout: the author line of a feed item and the button of the entity it
 * is linked to.
 */
public final class FeedOwnerStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView entityText;

  @NonNull
  public final DetailPhotoView photoView;

  @NonNull
  public final TextView userTextView;

  private FeedOwnerStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView entityText,
      @NonNull DetailPhotoView photoView, @NonNull TextView userTextView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.entityText = entityText;
    this.photoView = photoView;
    this.userTextView = userTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedOwnerStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedOwnerStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated layout, not the parent, because attaching is left to the
    // addView call below; this is the view bind expects.
    View root = inflater.inflate(R.layout.feed_owner_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedOwnerStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_layout, entityText, photoView, user_text_view, and the first
    // one absent is the one named in the exception.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.entityText;
      TextView entityText = ViewBindings.findChildViewById(rootView, id);
      if (entityText == null) {
        break missingId;
      }

      id = R.id.photoView;
      // The generic lookup casts to DetailPhotoView, so the view with this id in the layout must
      // be that class or a subclass.
      DetailPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.user_text_view;
      TextView userTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTextView == null) {
        break missingId;
      }

      return new FeedOwnerStatusLayoutBinding((LinearLayout) rootView, buttonLayout, entityText,
          photoView, userTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
