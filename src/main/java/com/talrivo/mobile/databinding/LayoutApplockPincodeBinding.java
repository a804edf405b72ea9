/*
 * Binds the layout_applock_pincode layout: a FrameLayout root with error and info text views, a
 * nested FrameLayout header and a PincodeView. The inflate overloads build the tree, optionally
 * attach it, and pass the root to bind. bind resolves the four IDs in the order error, header,
 * info, pincode and throws with the resource name of the first one it cannot find.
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

import com.talrivo.mobile.Elements.Common.PincodeView;
import com.talrivo.mobile.R;

public final class LayoutApplockPincodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView error;

  /**
   * A FrameLayout nested inside the root, distinct from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final TextView info;

  /**
   * Typed as PincodeView, so the view with ID pincode must be that class or a subclass.
   */
  @NonNull
  public final PincodeView pincode;

  private LayoutApplockPincodeBinding(@NonNull FrameLayout rootView, @NonNull TextView error,
      @NonNull FrameLayout header, @NonNull TextView info, @NonNull PincodeView pincode) {
    this.rootView = rootView;
    this.error = error;
    this.header = header;
    this.info = info;
    this.pincode = pincode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplockPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplockPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root rather than parent; attaching is
    // left to the step below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_applock_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplockPincodeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // For example, if info is missing, error and header resolve first, then the block exits with
    // id set to R.id.info and the message names it.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pincode;
      PincodeView pincode = ViewBindings.findChildViewById(rootView, id);
      if (pincode == null) {
        break missingId;
      }

      return new LayoutApplockPincodeBinding((FrameLayout) rootView, error, header, info, pincode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
