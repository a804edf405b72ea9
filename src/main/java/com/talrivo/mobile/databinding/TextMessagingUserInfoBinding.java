/*
 * Binds the user info layout, rooted in a TextMessagingUserInfo, to an avatar icon and a text
 * view. bind looks up icon, then text, and throws a NullPointerException with the resource name of
 * the first one missing. The inflate variants inflate detached, optionally attach to parent, and
 * call bind.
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

import com.talrivo.mobile.Core.TextMessaging.View.TextMessagingUserInfo;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;

public final class TextMessagingUserInfoBinding implements ViewBinding {
  @NonNull
  private final TextMessagingUserInfo rootView;

  @NonNull
  public final AvatarPhoto icon;

  @NonNull
  public final AppCompatTextView text;

  private TextMessagingUserInfoBinding(@NonNull TextMessagingUserInfo rootView,
      @NonNull AvatarPhoto icon, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public TextMessagingUserInfo getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessagingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessagingUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.text_messaging_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessagingUserInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Both ids must resolve below the root; with both absent, the message ends in id/icon because
    // icon is checked first.
    missingId: {
      id = R.id.icon;
      AvatarPhoto icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type throws ClassCastException only after both
      // children are found.
      return new TextMessagingUserInfoBinding((TextMessagingUserInfo) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
