/*
 * Binds the feed_info_layout tree: an ImageView, two TextViews and a DetailPhotoView under a
 * ConstraintLayout. bind resolves imageView, secondTextView, textView and userImageView in that
 * order. The first one missing ends the search, and its id names the failure. Only a complete set
 * leads to the root cast and the holder, whose fields point at views that stay in the inflated
 * tree.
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

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.DetailPhotoView;

public final class FeedInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final DetailPhotoView userImageView;

  private FeedInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView secondTextView, @NonNull TextView textView,
      @NonNull DetailPhotoView userImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.secondTextView = secondTextView;
    this.textView = textView;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so there are no container layout params and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.userImageView;
      // Assigned to DetailPhotoView, so a view with this id of another class throws
      // ClassCastException here instead of being reported as missing.
      DetailPhotoView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // The root cast comes only after all four children were found.
      return new FeedInfoLayoutBinding((ConstraintLayout) rootView, imageView, secondTextView,
          textView, userImageView);
    }
    // Example: with imageView and secondTextView found and textView missing, id is R.id.textView,
    // and userImageView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
