/*
 * Wraps the task preview card layout, whose root is itself a TaskPreviewCardView, so callers get
 * that root with its own type and no child lookups are needed.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PreviewCards.TaskPreviewCardView;

public final class TaskPreviewCardViewLayoutViewBinding implements ViewBinding {
  @NonNull
  private final TaskPreviewCardView rootView;

  private TaskPreviewCardViewLayoutViewBinding(@NonNull TaskPreviewCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TaskPreviewCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskPreviewCardViewLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskPreviewCardViewLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent without attaching; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.task_preview_card_view_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskPreviewCardViewLayoutViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new TaskPreviewCardViewLayoutViewBinding((TaskPreviewCardView) rootView);
  }
}
