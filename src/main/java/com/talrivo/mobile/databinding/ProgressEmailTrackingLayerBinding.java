/*
 * Wraps a layout whose only bound view is its FrameLayout root, so bind needs no child lookups and
 * just checks and casts the root. inflate builds the tree, adds it to the parent when asked, and
 * then delegates to bind.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrivo.mobile.R;

public final class ProgressEmailTrackingLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressEmailTrackingLayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressEmailTrackingLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressEmailTrackingLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens through the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_email_tracking_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressEmailTrackingLayerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ProgressEmailTrackingLayerBinding((FrameLayout) rootView);
  }
}
