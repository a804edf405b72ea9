/*
 * Wraps the favorites section layout, whose root is a SectionFavorites view with no child fields
 * bound. The inflate overloads inflate without attaching, optionally add the root to the parent,
 * then hand it to bind, which null-checks and casts it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.SectionFavorites;
import com.talrivo.mobile.R;

public final class PreviewListSectionFavoritesBinding implements ViewBinding {
  @NonNull
  private final SectionFavorites rootView;

  private PreviewListSectionFavoritesBinding(@NonNull SectionFavorites rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SectionFavorites getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListSectionFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListSectionFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_list_section_favorites, parent, false);
    // Attaching after inflation means the binding always holds the inflated root. A true flag with
    // a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListSectionFavoritesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    return new PreviewListSectionFavoritesBinding((SectionFavorites) rootView);
  }
}
