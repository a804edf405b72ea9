/*
 * Binds the answering bar layout by checking for the answer field and the send button child. The
 * send button child is handed to TextMessagingSendButtonBinding, so its own parts are bound as a
 * nested binding. Both inflate variants end in bind, which also works on a view inflated
 * elsewhere.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingAnsweringBar;
import com.talrivo.mobile.R;

public final class TextMessagingAnsweringBarBinding implements ViewBinding {
  @NonNull
  private final TextMessagingAnsweringBar rootView;

  @NonNull
  public final AppCompatEditText answer;

  /**
   * Nested binding whose root is the sendButton child; its progress bar and button are reached
   * through it.
   */
  @NonNull
  public final TextMessagingSendButtonBinding sendButton;

  private TextMessagingAnsweringBarBinding(@NonNull TextMessagingAnsweringBar rootView,
      @NonNull AppCompatEditText answer, @NonNull TextMessagingSendButtonBinding sendButton) {
    this.rootView = rootView;
    this.answer = answer;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public TextMessagingAnsweringBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessagingAnsweringBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessagingAnsweringBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.text_messaging_answering_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessagingAnsweringBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.answer;
      AppCompatEditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.sendButton;
      View sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      // Throws its own missing-id exception if the send button child lacks its progress bar or
      // button. It throws ClassCastException if that child is not a TextMessagingSendButton.
      TextMessagingSendButtonBinding binding_sendButton = TextMessagingSendButtonBinding.bind(sendButton);

      return new TextMessagingAnsweringBarBinding((TextMessagingAnsweringBar) rootView, answer,
          binding_sendButton);
    }
    // Names only the first missing id in lookup order. With both children absent the message ends
    // in id/answer, since answer is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
