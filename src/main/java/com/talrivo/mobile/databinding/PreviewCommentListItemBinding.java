/*
 * Wraps the preview_comment_list_item layout, whose root is itself a CommentListItem. inflate
 * creates it and bind casts it, with no child lookups, so all behaviour lives in that view class.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.CommentListItem;
import com.talrivo.mobile.R;

public final class PreviewCommentListItemBinding implements ViewBinding {
  @NonNull
  private final CommentListItem rootView;

  private PreviewCommentListItemBinding(@NonNull CommentListItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommentListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below, only when requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.preview_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCommentListItemBinding bind(@NonNull View rootView) {
    // The null case is guarded explicitly because no lookup runs; a non-null root of another type
    // fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PreviewCommentListItemBinding((CommentListItem) rootView);
  }
}
