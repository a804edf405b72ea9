/*
 * Binds the section indicator layout, whose FrameLayout root doubles as sectionTitlePopup and
 * contains the section_indicator_text view. bind needs just the one child lookup, so it throws
 * directly instead of tracking the failed id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class SectionIndicatorWithTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sectionIndicatorText;

  @NonNull
  public final FrameLayout sectionTitlePopup;

  private SectionIndicatorWithTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sectionIndicatorText, @NonNull FrameLayout sectionTitlePopup) {
    this.rootView = rootView;
    this.sectionIndicatorText = sectionIndicatorText;
    this.sectionTitlePopup = sectionTitlePopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIndicatorWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIndicatorWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.section_indicator_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIndicatorWithTitleBinding bind(@NonNull View rootView) {
    // A missing text view throws NullPointerException whose message carries the id's resource
    // name.
    TextView sectionIndicatorText = ViewBindings.findChildViewById(rootView, R.id.section_indicator_text);
    if (sectionIndicatorText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.section_indicator_text)));
    }

    // The popup is the root itself, so both fields name one FrameLayout, and a root of any other
    // type throws ClassCastException here.
    FrameLayout sectionTitlePopup = (FrameLayout) rootView;

    return new SectionIndicatorWithTitleBinding((FrameLayout) rootView, sectionIndicatorText,
        sectionTitlePopup);
  }
}
