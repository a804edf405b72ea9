/*
 * Binds a right-side message bubble, rooted in a RightMessagingBubble, to the same four children
 * as the left bubble binding: bubbleText, icon, info and name. bind checks them in that order and
 * throws a NullPointerException naming the first id it cannot find, so every returned binding has
 * all four set. Each inflate variant inflates the layout detached, optionally adds it to parent,
 * and binds it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Core.TextMessaging.View.RightMessagingBubble;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class TextMessagingRightBubbleBinding implements ViewBinding {
  @NonNull
  private final RightMessagingBubble rootView;

  @NonNull
  public final AppCompatTextView bubbleText;

  @NonNull
  public final AvatarPhoto icon;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView name;

  private TextMessagingRightBubbleBinding(@NonNull RightMessagingBubble rootView,
      @NonNull AppCompatTextView bubbleText, @NonNull AvatarPhoto icon,
      @NonNull AppCompatTextView info, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.bubbleText = bubbleText;
    this.icon = icon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public RightMessagingBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessagingRightBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessagingRightBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the root unattached while giving it layout params from
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_messaging_right_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessagingRightBubbleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bubbleText;
      // Lookups search below the root, so the root's own id cannot satisfy any of these four.
      AppCompatTextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.icon;
      AvatarPhoto icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TextMessagingRightBubbleBinding((RightMessagingBubble) rootView, bubbleText, icon,
          info, name);
    }
    // A bubble missing only its info view gets past bubbleText and icon, breaks out at info, and
    // the message ends in id/info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
