/*
 * Wraps the photo_text_deletable_item_view layout, whose root is itself a
 * PhotoTextDeletableSlimItem, so the binding exposes only getRoot and looks up no children.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.PhotoTextDeletableSlimItem;
import com.talrivo.mobile.R;

public final class PhotoTextDeletableItemViewBinding implements ViewBinding {
  @NonNull
  private final PhotoTextDeletableSlimItem rootView;

  private PhotoTextDeletableItemViewBinding(@NonNull PhotoTextDeletableSlimItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PhotoTextDeletableSlimItem getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTextDeletableItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoTextDeletableItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_text_deletable_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoTextDeletableItemViewBinding bind(@NonNull View rootView) {
    // This is checked explicitly because no child lookup would otherwise fail on a null root. The
    // message names the parameter, and a root of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PhotoTextDeletableItemViewBinding((PhotoTextDeletableSlimItem) rootView);
  }
}
