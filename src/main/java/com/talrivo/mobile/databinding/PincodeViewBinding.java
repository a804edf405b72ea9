/*
 * Binds the pincode_view layout: a FrameLayout root holding a PincodeEditText and four pin image
 * views named pin1 to pin4. inflate creates the tree and defers to bind, which resolves the edit
 * text first and then the pins in numeric order. When several views are absent, the error names
 * the earliest in that order. The resulting fields are final and set once, so callers drive all
 * five views through one object.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Common.PincodeEditText;
import com.talrivo.mobile.R;

public final class PincodeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PincodeEditText editText;

  @NonNull
  public final ImageView pin1;

  @NonNull
  public final ImageView pin2;

  @NonNull
  public final ImageView pin3;

  @NonNull
  public final ImageView pin4;

  /**
   * Private so that instances come only from bind, which has already verified that every child is
   * present.
   */
  private PincodeViewBinding(@NonNull FrameLayout rootView, @NonNull PincodeEditText editText,
      @NonNull ImageView pin1, @NonNull ImageView pin2, @NonNull ImageView pin3,
      @NonNull ImageView pin4) {
    this.rootView = rootView;
    this.editText = editText;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PincodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PincodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated root rather than
    // the parent, which bind needs; the explicit addView then attaches it.
    View root = inflater.inflate(R.layout.pincode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PincodeViewBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.editText;
      PincodeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.pin1;
      ImageView pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      ImageView pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      ImageView pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      ImageView pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new PincodeViewBinding((FrameLayout) rootView, editText, pin1, pin2, pin3, pin4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
