/*
 * Gives typed access to the create_new_item layout. Its ConstraintLayout root holds a divider, an
 * image and a text view. inflate creates the tree and binds it, or bind can wrap an existing root.
 * All three children are required, and the first one missing aborts binding with a
 * NullPointerException that names its id.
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

public final class CreateNewItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private CreateNewItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching, if requested, happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.create_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing child: divider,
    // imageView or textView, checked in that order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type.
      return new CreateNewItemBinding((ConstraintLayout) rootView, divider, imageView, textView);
    }
    // Converts the failing id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
