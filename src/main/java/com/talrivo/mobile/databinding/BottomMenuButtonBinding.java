/*
 * Binds bottom_menu_button, whose ConstraintLayout root holds an ImageView and a TextView, to
 * typed final fields. bind takes the root itself as buttonLayout, looks up only the two children,
 * and throws naming the first absent id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

public final class BottomMenuButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so it is exposed both under its layout id and through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private BottomMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById only searches below
      // the root. id is still unassigned at this point, which Java's definite-assignment rule
      // accepts because every break follows an assignment to id.
      ConstraintLayout buttonLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts throw ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new BottomMenuButtonBinding((ConstraintLayout) rootView, buttonLayout, imageView,
          textView);
    }
    // Example: a layout without textView leaves id as R.id.textView, so the message ends with a
    // name of the form package:id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
