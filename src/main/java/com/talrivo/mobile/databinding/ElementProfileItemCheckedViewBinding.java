/*
 * Binds a layout whose root view is itself a ProfileEntityItem and exposes only that root. inflate
 * creates the view and passes it to bind, which casts and stores it without any child lookups.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.ProfileEntityItem;
import com.talrivo.mobile.R;

public final class ElementProfileItemCheckedViewBinding implements ViewBinding {
  @NonNull
  private final ProfileEntityItem rootView;

  private ElementProfileItemCheckedViewBinding(@NonNull ProfileEntityItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProfileEntityItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementProfileItemCheckedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementProfileItemCheckedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item itself; it is added to parent
    // below only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.element_profile_item_checked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementProfileItemCheckedViewBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so null fails immediately with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    return new ElementProfileItemCheckedViewBinding((ProfileEntityItem) rootView);
  }
}
