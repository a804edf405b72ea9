/*
 * Wraps the root of element_fixed_photo_with_text_item_view, which must itself be a
 * FixedPhotoWithTextListItem. The binding exposes no child views, only that root through getRoot.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.FixedPhotoWithTextListItem;
import com.talrivo.mobile.R;

public final class ElementFixedPhotoWithTextItemViewBinding implements ViewBinding {
  @NonNull
  private final FixedPhotoWithTextListItem rootView;

  private ElementFixedPhotoWithTextItemViewBinding(@NonNull FixedPhotoWithTextListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FixedPhotoWithTextListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFixedPhotoWithTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFixedPhotoWithTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and is added with addView afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.element_fixed_photo_with_text_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFixedPhotoWithTextItemViewBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so the only checks are this null test and the cast
    // below. The cast throws ClassCastException when the root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElementFixedPhotoWithTextItemViewBinding((FixedPhotoWithTextListItem) rootView);
  }
}
