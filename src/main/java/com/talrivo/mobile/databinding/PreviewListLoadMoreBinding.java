/*
 * Wraps the preview_list_load_more layout, whose root view is a LoadMoreListItem. The binding
 * holds only that root, reached through getRoot with its specific type so callers need no cast.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.LoadMoreListItem;
import com.talrivo.mobile.R;

public final class PreviewListLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LoadMoreListItem rootView;

  private PreviewListLoadMoreBinding(@NonNull LoadMoreListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadMoreListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps the return value as the inflated root,
    // which bind needs. A null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.preview_list_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListLoadMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must be a LoadMoreListItem, or this cast throws ClassCastException.
    return new PreviewListLoadMoreBinding((LoadMoreListItem) rootView);
  }
}
