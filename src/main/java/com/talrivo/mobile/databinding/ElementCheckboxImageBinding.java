/*
 * Binds element_checkbox_image by finding its five child views under the root and keeping them as
 * public final fields next to the root LinearLayout. inflate creates the layout and delegates to
 * bind. bind may also be called on an already inflated view, and either way it stops at the first
 * missing id.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;

/**
 * Binds element_checkbox_image: a clickable row with an image, a label and a check mark, and the
 * divider under it.
 */
public final class ElementCheckboxImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LinearLayout linearLayout;

  private ElementCheckboxImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
      @NonNull View divider, @NonNull ImageView imageView, @NonNull TextView labelOne,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.divider = divider;
    this.imageView = imageView;
    this.labelOne = labelOne;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCheckboxImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root is inflated without parent layout
    // parameters and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckboxImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_checkbox_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckboxImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so any widget with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // linear_layout is an inner LinearLayout distinct from rootView, because the search covers
      // only the views below the root.
      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root must itself be a
      // LinearLayout or the cast throws ClassCastException.
      return new ElementCheckboxImageBinding((LinearLayout) rootView, checkImage, divider,
          imageView, labelOne, linearLayout);
    }
    // For example, a layout without label_one reports Missing required view with ID:
    // com.talrivo.mobile:id/label_one as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
