/*
 * Binds the preview_business_card_reader layout, a FrameLayout with an image view alongside a
 * confirm button and a retake button. Callers inflate through either inflate overload or bind a
 * tree they already have. bind resolves confirmButton, imageView and retakeButton in that order.
 * It either returns a binding holding all three or throws NullPointerException naming the first id
 * it could not find.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class PreviewBusinessCardReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button retakeButton;

  private PreviewBusinessCardReaderBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView imageView, @NonNull Button retakeButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.retakeButton = retakeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBusinessCardReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no
    // container-derived layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBusinessCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling the inflater with false and then calling addView gives the same attached result
    // while still returning the root view to bind.
    View root = inflater.inflate(R.layout.preview_business_card_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBusinessCardReaderBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.retakeButton;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown even though every child was found.
      return new PreviewBusinessCardReaderBinding((FrameLayout) rootView, confirmButton, imageView,
          retakeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
