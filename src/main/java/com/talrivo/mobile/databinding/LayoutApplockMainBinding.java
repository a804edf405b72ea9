/*
 * Holds references to the error text, icon, info text and pincode button of the
 * layout_applock_main layout, whose root is a FrameLayout. The inflate overloads create the view
 * tree, optionally add it to a parent, and hand it to bind. bind checks the four IDs in the order
 * error, icon, info, pincodeButton and throws on the first absent one, so a returned binding has
 * all four fields set.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class LayoutApplockMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView error;

  /**
   * Typed as AppCompatImageView, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView info;

  /**
   * Typed as AppCompatButton; a plain android.widget.Button under this ID fails the cast in bind.
   */
  @NonNull
  public final AppCompatButton pincodeButton;

  private LayoutApplockMainBinding(@NonNull FrameLayout rootView, @NonNull TextView error,
      @NonNull AppCompatImageView icon, @NonNull TextView info,
      @NonNull AppCompatButton pincodeButton) {
    this.rootView = rootView;
    this.error = error;
    this.icon = icon;
    this.info = info;
    this.pincodeButton = pincodeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the FrameLayout root; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_applock_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplockMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pincodeButton;
      AppCompatButton pincodeButton = ViewBindings.findChildViewById(rootView, id);
      if (pincodeButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new LayoutApplockMainBinding((FrameLayout) rootView, error, icon, info, pincodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
