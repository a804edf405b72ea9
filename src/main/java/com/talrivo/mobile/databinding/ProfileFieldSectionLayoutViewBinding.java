/*
 * Wraps the profile field section view layout, whose root is itself a FieldSection view, with no
 * child fields. Both inflate overloads inflate unattached, optionally add the root to the parent,
 * then call bind. bind null-checks the root and casts it.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.Elements.EditableProfiles.Section.FieldSection;
import com.talrivo.mobile.R;

public final class ProfileFieldSectionLayoutViewBinding implements ViewBinding {
  @NonNull
  private final FieldSection rootView;

  private ProfileFieldSectionLayoutViewBinding(@NonNull FieldSection rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FieldSection getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFieldSectionLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFieldSectionLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FieldSection root as the returned view, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.profile_field_section_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFieldSectionLayoutViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new ProfileFieldSectionLayoutViewBinding((FieldSection) rootView);
  }
}
