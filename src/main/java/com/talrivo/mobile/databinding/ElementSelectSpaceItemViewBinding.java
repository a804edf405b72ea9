/*
 * Wraps the element_select_space_item_view layout, whose root is itself a SelectSpaceItem and
 * which exposes no child views. bind therefore performs no ID lookups: it rejects a null root,
 * casts the view to SelectSpaceItem and returns it through getRoot.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Adapters.Login.SelectSpaceItem;
import com.talrivo.mobile.R;

public final class ElementSelectSpaceItemViewBinding implements ViewBinding {
  @NonNull
  private final SelectSpaceItem rootView;

  private ElementSelectSpaceItemViewBinding(@NonNull SelectSpaceItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectSpaceItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSelectSpaceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSelectSpaceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_select_space_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSelectSpaceItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only missing-view error
    // bind raises, and it uses the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SelectSpaceItem.
    return new ElementSelectSpaceItemViewBinding((SelectSpaceItem) rootView);
  }
}
