/*
 * Binds the element_user_password layout, a LinearLayout root holding a clickable FrameLayout and
 * an edit ImageButton, into two public final fields. bind is reached from either inflate method or
 * called directly with an inflated root. It requires both children to be present and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * ViewBinding Implementation related to android.widget.LinearLayout java class
 * */
public final class ElementUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clickableArea;

  @NonNull
  public final ImageButton editButton;

  private ElementUserPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clickableArea, @NonNull ImageButton editButton) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.element_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementUserPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run clickableArea then editButton, so if both are missing, the message names
    // clickableArea.
    missingId: {
      id = R.id.clickableArea;
      FrameLayout clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ElementUserPasswordBinding((LinearLayout) rootView, clickableArea, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
