/*
 * Binds a layout with a LinearLayout root to its three required descendant views, kept in final
 * fields so callers avoid repeated lookups. Both inflate overloads funnel into bind, which finds
 * each view by ID under the root. It builds the binding only when all three exist, and otherwise
 * throws naming the first absent ID.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PreviewCards.ClientAvatarContainer;

public final class ElementClientViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClientAvatarContainer avatarContainer;

  @NonNull
  public final View avatarDivider;

  @NonNull
  public final AvatarPhoto ownerAvatar;

  private ElementClientViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClientAvatarContainer avatarContainer, @NonNull View avatarDivider,
      @NonNull AvatarPhoto ownerAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarDivider = avatarDivider;
    this.ownerAvatar = ownerAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementClientViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementClientViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout's own root; a given parent only
    // supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.element_client_view, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementClientViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup leaves the block with id still set; e.g. a found avatarContainer but
    // absent avatarDivider reaches the throw holding R.id.avatarDivider.
    missingId: {
      id = R.id.avatarContainer;
      ClientAvatarContainer avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarDivider;
      View avatarDivider = ViewBindings.findChildViewById(rootView, id);
      if (avatarDivider == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      AvatarPhoto ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ElementClientViewBinding((LinearLayout) rootView, avatarContainer, avatarDivider,
          ownerAvatar);
    }
    // getResourceName gives the readable package:type/entry form of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
