/*
 * Binds element_spinner_list_item: a ConstraintLayout root holding an ImageView under image_info
 * and a TextView under text_read. bind looks them up in that order and stops at the first one
 * missing, throwing a NullPointerException with that id's resource name. The root is cast only
 * after both are found.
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

public final class ElementSpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView textRead;

  private ElementSpinnerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageInfo, @NonNull TextView textRead) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.textRead = textRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attaching is done below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.element_spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSpinnerListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      // Reached only once image_info was found; if both views are absent, the message names
      // image_info, not text_read.
      id = R.id.text_read;
      TextView textRead = ViewBindings.findChildViewById(rootView, id);
      if (textRead == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ElementSpinnerListItemBinding((ConstraintLayout) rootView, imageInfo, textRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
