/*
 * Wraps the preview list section layout, whose root is itself a Section view, without looking up
 * any child views. Both inflate overloads end in bind, which only null-checks the root and casts
 * it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;

public final class PreviewListSectionBinding implements ViewBinding {
  @NonNull
  private final Section rootView;

  private PreviewListSectionBinding(@NonNull Section rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Section getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, not the parent, and the cast in bind
    // relies on that.
    View root = inflater.inflate(R.layout.preview_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Section throws ClassCastException here.
    return new PreviewListSectionBinding((Section) rootView);
  }
}
