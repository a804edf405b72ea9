/*
 * Binds the time view layout, a FrameLayout root with one TextView child for the time offset; the
 * root is exposed both as rootView and as timeOffsetLayout.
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

public final class TimeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timeOffset;

  @NonNull
  public final FrameLayout timeOffsetLayout;

  private TimeViewBinding(@NonNull FrameLayout rootView, @NonNull TextView timeOffset,
      @NonNull FrameLayout timeOffsetLayout) {
    this.rootView = rootView;
    this.timeOffset = timeOffset;
    this.timeOffsetLayout = timeOffsetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params until addView attaches
    // it.
    View root = inflater.inflate(R.layout.time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeViewBinding bind(@NonNull View rootView) {
    // With only one required child, a plain check stands in for the labeled block: a missing
    // timeOffset throws at once with a message ending in id/timeOffset.
    int id = R.id.timeOffset;
    TextView timeOffset = ViewBindings.findChildViewById(rootView, id);
    if (timeOffset == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // timeOffsetLayout is the root itself, so both fields refer to the same FrameLayout.
    FrameLayout timeOffsetLayout = (FrameLayout) rootView;

    return new TimeViewBinding((FrameLayout) rootView, timeOffset, timeOffsetLayout);
  }
}
