/*
 * Provides a binding for element_sharing_list_item_view, whose whole content is the root
 * SharingListItem, so the binding holds just that root and finds no children.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.SharingListItem;
import com.talrivo.mobile.R;

public final class ElementSharingListItemViewBinding implements ViewBinding {
  @NonNull
  private final SharingListItem rootView;

  private ElementSharingListItemViewBinding(@NonNull SharingListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SharingListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSharingListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached item, with no parent to take layout params from and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSharingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_sharing_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSharingListItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException; a null root is rejected
    // just above with the argument name.
    return new ElementSharingListItemViewBinding((SharingListItem) rootView);
  }
}
