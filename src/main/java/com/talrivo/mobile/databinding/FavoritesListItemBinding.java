/*
 * Wraps the favorites_list_item layout, whose root is a MultilineFavoritesListItem and which
 * exposes no child views; binding is only a null check and a cast of the root.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.MultilineFavoritesListItem;
import com.talrivo.mobile.R;

public final class FavoritesListItemBinding implements ViewBinding {
  @NonNull
  private final MultilineFavoritesListItem rootView;

  private FavoritesListItemBinding(@NonNull MultilineFavoritesListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultilineFavoritesListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no list container supplies layout params to the item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesListItemBinding bind(@NonNull View rootView) {
    // This check is explicit because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new FavoritesListItemBinding((MultilineFavoritesListItem) rootView);
  }
}
