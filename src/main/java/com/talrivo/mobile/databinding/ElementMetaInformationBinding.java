/*
 * Gives typed access to the createdValue and modifiedValue text views inside the
 * element_meta_information layout, whose root is a FrameLayout. Callers either inflate the layout
 * here or pass an existing root to bind. Both paths run the same ordered lookups and return an
 * instance only when both views exist.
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

public final class ElementMetaInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView createdValue;

  @NonNull
  public final TextView modifiedValue;

  private ElementMetaInformationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView createdValue, @NonNull TextView modifiedValue) {
    this.rootView = rootView;
    this.createdValue = createdValue;
    this.modifiedValue = modifiedValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMetaInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMetaInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_meta_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMetaInformationBinding bind(@NonNull View rootView) {
    int id;
    // created_value is checked before modified_value, so if both are missing the exception names
    // created_value.
    missingId: {
      id = R.id.created_value;
      TextView createdValue = ViewBindings.findChildViewById(rootView, id);
      if (createdValue == null) {
        break missingId;
      }

      id = R.id.modified_value;
      TextView modifiedValue = ViewBindings.findChildViewById(rootView, id);
      if (modifiedValue == null) {
        break missingId;
      }

      // The FrameLayout cast ties this class to the layout's root type. Changing that root in the
      // layout means changing the field type and getRoot to match.
      return new ElementMetaInformationBinding((FrameLayout) rootView, createdValue,
          modifiedValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
