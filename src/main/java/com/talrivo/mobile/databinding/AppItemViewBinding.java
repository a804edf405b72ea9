/*
 * Binds app_item_view, a FrameLayout with an avatar ImageView, two TextViews and an inner
 * LinearLayout container, to typed final fields. Both inflate overloads hand the inflated root to
 * bind, which resolves the four children in order and throws naming the first absent id. In this
 * code, bind is the only caller of the private constructor, so every instance has all four
 * children set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class AppItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView authorPictureOrAvatar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView secondText;

  private AppItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView authorPictureOrAvatar, @NonNull TextView firstText,
      @NonNull LinearLayout itemContainer, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.authorPictureOrAvatar = authorPictureOrAvatar;
    this.firstText = firstText;
    this.itemContainer = itemContainer;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a real parent the inflater can build layout params from the root's layout attributes.
    // With the null parent of the one-argument overload, those attributes have no parent to
    // resolve against.
    View root = inflater.inflate(R.layout.app_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.authorPictureOrAvatar;
      // Typed lookup: a view with this id that is not an ImageView makes this assignment throw
      // ClassCastException.
      ImageView authorPictureOrAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorPictureOrAvatar == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast also requires the root to be a
      // FrameLayout.
      return new AppItemViewBinding((FrameLayout) rootView, authorPictureOrAvatar, firstText,
          itemContainer, secondText);
    }
    // Example: if secondText alone were missing, id is R.id.secondText here, and the exception
    // message ends with a name of the form package:id/secondText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
