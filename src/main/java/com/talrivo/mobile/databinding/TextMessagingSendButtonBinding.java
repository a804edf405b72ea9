/*
 * Binds the send button layout, whose root TextMessagingSendButton holds a progress bar and an
 * image button. bind finds both children and exposes the root twice, as rootView and as
 * viewFlipper, which are the same object. TextMessagingAnsweringBarBinding reaches this binding
 * through its bind, so a failure here also fails that outer bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingSendButton;
import com.talrivo.mobile.R;

public final class TextMessagingSendButtonBinding implements ViewBinding {
  @NonNull
  private final TextMessagingSendButton rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton sButton;

  /**
   * Same object as the root; there is no separate lookup for it.
   */
  @NonNull
  public final TextMessagingSendButton viewFlipper;

  private TextMessagingSendButtonBinding(@NonNull TextMessagingSendButton rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageButton sButton,
      @NonNull TextMessagingSendButton viewFlipper) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sButton = sButton;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public TextMessagingSendButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessagingSendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessagingSendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.text_messaging_send_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessagingSendButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sButton;
      AppCompatImageButton sButton = ViewBindings.findChildViewById(rootView, id);
      if (sButton == null) {
        break missingId;
      }

      // The root is used directly, since the child lookups search below the root and could not
      // find it by id.
      TextMessagingSendButton viewFlipper = (TextMessagingSendButton) rootView;

      return new TextMessagingSendButtonBinding((TextMessagingSendButton) rootView, progressBar,
          sButton, viewFlipper);
    }
    // If progressBar is missing, sButton is never looked up, and the message ends in
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
