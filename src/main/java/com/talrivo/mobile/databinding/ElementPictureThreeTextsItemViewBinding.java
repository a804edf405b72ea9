/*
 * Binds a layout whose root view is itself a ThreeTextsWithPictureItem and exposes only that root.
 * The inflate overloads create the view and hand it to bind, which casts and stores it without
 * looking up any children.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.ThreeTextsWithPictureItem;
import com.talrivo.mobile.R;

public final class ElementPictureThreeTextsItemViewBinding implements ViewBinding {
  @NonNull
  private final ThreeTextsWithPictureItem rootView;

  private ElementPictureThreeTextsItemViewBinding(@NonNull ThreeTextsWithPictureItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ThreeTextsWithPictureItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPictureThreeTextsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPictureThreeTextsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item, not the parent; it is added to
    // parent below only on request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.element_picture_three_texts_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPictureThreeTextsItemViewBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null argument fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    return new ElementPictureThreeTextsItemViewBinding((ThreeTextsWithPictureItem) rootView);
  }
}
