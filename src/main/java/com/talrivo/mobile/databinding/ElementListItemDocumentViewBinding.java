/*
 * Gives typed access to the element_list_item_document_view layout, whose root view is itself a
 * DocumentTabListItem and which binds no child views. inflate loads the layout, attaches it to the
 * parent only when asked, and passes it to bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.DocumentTabListItem;
import com.talrivo.mobile.R;

public final class ElementListItemDocumentViewBinding implements ViewBinding {
  @NonNull
  private final DocumentTabListItem rootView;

  private ElementListItemDocumentViewBinding(@NonNull DocumentTabListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DocumentTabListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListItemDocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListItemDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_list_item_document_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListItemDocumentViewBinding bind(@NonNull View rootView) {
    // With no child lookups, only two things can fail: a null root, or a root that is not a
    // DocumentTabListItem, which throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElementListItemDocumentViewBinding((DocumentTabListItem) rootView);
  }
}
